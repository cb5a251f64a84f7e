/*
 * Shows PF ledger transactions, one row per NpsListItem, each with a date, a type, a credit amount
 * and a debit amount. Rows are inflated from creditrecycler, and the holder looks up the four text
 * views once. onBindViewHolder fills them from the item at the bound position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.NpsListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class PFRecyclerAdapter extends RecyclerView.Adapter<PFRecyclerAdapter.RecyclerViewHolder> {
    private List<NpsListItem> listitems;
    private Context context;
    public PFRecyclerAdapter(List<NpsListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
         TextView Tx_date,Tx_type,Tx_creditamount,Tx_debitamount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_date = itemView.findViewById(R.id.date);
            Tx_type  = itemView.findViewById(R.id.type);
            Tx_creditamount = itemView.findViewById(R.id.credit);
            Tx_debitamount = itemView.findViewById(R.id.debit);
        }
    }
    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Both the credit and the debit are written on each bind, so a recycled row never keeps an
        // earlier entry's value in either column.
        final NpsListItem ls =  listitems.get(position);
        holder.Tx_date.setText(ls.getDate());
        holder.Tx_type.setText(ls.getType());
        holder.Tx_creditamount.setText(ls.getCredits());
        holder.Tx_debitamount.setText(ls.getDebits());
      }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, leaving RecyclerView to add the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.creditrecycler,parent,false);
        RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }

}
