/*
 * Shows one row per YearlySalaryListitem in the salaryyearwisedetailsrecyclerview layout, with pay
 * period, pay days, gross pay, deduction and net pay. The holder looks up the five views when a
 * row is inflated. onBindViewHolder writes the item's five values into them for each position, and
 * no click handling is attached.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.YearlySalaryListitem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class SalaryYearlyRecyclerAdapter extends RecyclerView.Adapter<SalaryYearlyRecyclerAdapter.RecyclerViewHolder> {

    /**
     * The list exactly as handed in, not copied; it must be non-null for getItemCount and binding.
     */
    private List<YearlySalaryListitem> listitems;
    private Context context;

    public SalaryYearlyRecyclerAdapter(List<YearlySalaryListitem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_payperiod, Tx_paydays, Tx_deduction, Tx_grosspay, Tx_netPay;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // The holder field names follow the screen fields, and each lookup is done once per
            // inflated row.
            Tx_payperiod = (TextView) itemView.findViewById(R.id.salarymonth);
            Tx_paydays = (TextView) itemView.findViewById(R.id.salarypaydays);
            Tx_grosspay = (TextView) itemView.findViewById(R.id.salarygrosspay);
            Tx_deduction = (TextView) itemView.findViewById(R.id.salarydeduction);
            Tx_netPay = (TextView) itemView.findViewById(R.id.salarynetpay);


        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        // All five views are rewritten on each bind, so a recycled row shows only this item's
        // values.
        YearlySalaryListitem listitem = listitems.get(position);
        holder.Tx_payperiod.setText(listitem.getPayperiod());
        holder.Tx_paydays.setText(listitem.getPaydays());
        holder.Tx_grosspay.setText(listitem.getGrosspay());
        holder.Tx_deduction.setText(listitem.getDeduction());
        holder.Tx_netPay.setText(listitem.getNetPay());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent for layout params and attachToRoot false, since RecyclerView adds
        // the row; every viewType uses this layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.salaryyearwisedetailsrecyclerview, parent, false);
        return new SalaryYearlyRecyclerAdapter.RecyclerViewHolder(view);
    }

}
