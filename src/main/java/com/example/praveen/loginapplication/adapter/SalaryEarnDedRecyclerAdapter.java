/*
 * Lists SalaryEarnDedListItem rows in the salary_earn_ded_recyclerinflaterview layout, showing
 * paid units, units fetched, paid amount and rate. The holder finds those views once when a row is
 * inflated. onBindViewHolder then copies the item at each position into them, and there is no
 * click handling.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.SalaryEarnDedListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class SalaryEarnDedRecyclerAdapter extends RecyclerView.Adapter<SalaryEarnDedRecyclerAdapter.RecyclerViewHolder>
{
    /**
     * The caller's list, held without copying; its size is the row count.
     */
    private List<SalaryEarnDedListItem> listitems;
    private Context context;

    public SalaryEarnDedRecyclerAdapter(List<SalaryEarnDedListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView Tx_noofdays,Tx_paidUnits,Tx_unitsFetchFromCMS,Tx_paidAmt,Tx_rate;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            // These four lookups cover every view that onBindViewHolder sets.
            Tx_paidUnits = (TextView) itemView.findViewById(R.id.paidunits);
            Tx_unitsFetchFromCMS = (TextView) itemView.findViewById(R.id.unitsfetchCMS);
            Tx_paidAmt = (TextView) itemView.findViewById(R.id.paidamount);
            Tx_rate = (TextView) itemView.findViewById(R.id.rate);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // All four displayed fields are overwritten on each bind, so reused rows carry nothing
        // from earlier items.
        final SalaryEarnDedListItem listitem = listitems.get(position);
        holder.Tx_paidUnits.setText(listitem.getPaidUnits());
        holder.Tx_unitsFetchFromCMS.setText(listitem.getUnitsFetchFromCMS());
        holder.Tx_paidAmt.setText(listitem.getPaidAmt());
        holder.Tx_rate.setText(listitem.getRate());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salary_earn_ded_recyclerinflaterview,parent,false);
        return new RecyclerViewHolder(view);
    }

}
