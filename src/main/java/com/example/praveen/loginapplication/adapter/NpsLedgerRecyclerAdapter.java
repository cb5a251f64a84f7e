/*
 * Shows NPS ledger entries, one row per NpsLedgerListItem. Each row gives the salary month, the
 * government and employee contributions, and the source. The npsrecyclerview layout is inflated
 * per row, and the holder resolves its four views once. Each bind copies the item's values at that
 * position into them.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.NpsLedgerListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class NpsLedgerRecyclerAdapter extends RecyclerView.Adapter<NpsLedgerRecyclerAdapter.RecyclerViewHolder> {
    private List<NpsLedgerListItem> listitems;
    private Context context;
    public NpsLedgerRecyclerAdapter(List<NpsLedgerListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        /**
         * Tx_payperiod is bound to the view with id npssalarymonth, so the item's pay period is
         * shown as the salary month.
         */
        TextView Tx_payperiod,Tx_govtcontribution,Tx_employeecontribution,Tx_source;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_payperiod = itemView.findViewById(R.id.npssalarymonth);
            Tx_govtcontribution= itemView.findViewById(R.id.npsgovtcontribution);
            Tx_employeecontribution= itemView.findViewById(R.id.npsempcontribution);
            Tx_source= itemView.findViewById(R.id.npssource);

        }
    }
    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Each bind sets all four views, so a recycled row never keeps an earlier entry's values.
        NpsLedgerListItem npsLedgerListItem =  listitems.get(position);
        holder.Tx_payperiod.setText(npsLedgerListItem.getPayperiod());
        holder.Tx_govtcontribution.setText(npsLedgerListItem.getGovtContribution());
        holder.Tx_employeecontribution.setText(npsLedgerListItem.getEmpContribution());
        holder.Tx_source.setText(npsLedgerListItem.getSource());

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // Inflated without attaching, since RecyclerView adds the row to parent itself.
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.npsrecyclerview,parent,false);
         RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }
}
