/*
 * Shows a loan's instalment history, one row per LoanDetailListItem. Each row gives the pay
 * period, the amount, the instalment number and the remaining loan balance. onCreateViewHolder
 * inflates loandetailinflaterrecycler, and the holder looks up the four text views once.
 * onBindViewHolder copies the item at the bound position into them with no formatting.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LoanDetailListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class LoanDetailAdapterInflaterView extends RecyclerView.Adapter<LoanDetailAdapterInflaterView.RecyclerViewHolder> {

    private List<LoanDetailListItem> listitems;
    private Context context;
    public LoanDetailAdapterInflaterView(List<LoanDetailListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView Tx_payperiod,Tx_amount,Tx_installmentno,Tx_loanbalance;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_payperiod = itemView.findViewById(R.id.payperiod);
            Tx_amount  = itemView.findViewById(R.id.amount);
            Tx_installmentno = itemView.findViewById(R.id.installmentno);
            Tx_loanbalance = itemView.findViewById(R.id.loanbalance);

            }
    }
    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which is held by reference.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // All four fields are overwritten on each bind, so no text from a recycled row carries
        // over.
        final LoanDetailListItem ls =  listitems.get(position);
        holder.Tx_payperiod.setText(ls.getPayperiod());
        holder.Tx_amount.setText(ls.getAmount());
        holder.Tx_installmentno.setText(ls.getInstallmentno());
        holder.Tx_loanbalance.setText(ls.getLoanbalance());

      }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
           // parent is passed so the layout params resolve, and attachToRoot is false because
           // RecyclerView adds the row.
           View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loandetailinflaterrecycler,parent,false);
           RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }
}
