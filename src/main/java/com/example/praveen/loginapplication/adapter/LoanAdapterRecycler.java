/*
 * Lists loans, one row per LoanListItem, with eight text fields and a view-details button.
 * onCreateViewHolder inflates loanrecycler, and the holder finds the views once. onBindViewHolder
 * copies the item's values into them and wires the button to open LoanDetailsView. On click, the
 * row's employee number, code, reference number, description and token go into a Bundle under the
 * keys empno, code, refno, desc and Token. The receiving screen must read them under those same
 * keys.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LoanListItem;
import com.example.praveen.loginapplication.ModelClasses.LoanDetailsView;
import com.example.praveen.loginapplication.R;

import info.hoang8f.widget.FButton;

import java.util.List;

public class LoanAdapterRecycler extends RecyclerView.Adapter<LoanAdapterRecycler.RecyclerViewHolder> {

    private List<LoanListItem> listitems;
    /**
     * Used only inside the click listener, to build the Intent and to start the detail screen.
     */
    private Context context;
    public LoanAdapterRecycler(List<LoanListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView Tx_description,Tx_startmonth,Tx_recoveryrate,Tx_totalinstallment,Tx_recoveredamount,Tx_recoveredInstmonthwise,Tx_balanceamount,Tx_sanctionamount;
        FButton Tx_viewdetails;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_description =itemView.findViewById(R.id.description);
            Tx_startmonth =itemView.findViewById(R.id.startmonth);
            Tx_recoveryrate=itemView.findViewById(R.id.recoveryrate);
            Tx_totalinstallment=itemView.findViewById(R.id.totalinstallment);
            Tx_recoveredamount=itemView.findViewById(R.id.recoveredamount);
            Tx_recoveredInstmonthwise=itemView.findViewById(R.id.recoveredInstmonthwise);
            Tx_balanceamount=itemView.findViewById(R.id.balanceamount);
            Tx_sanctionamount=itemView.findViewById(R.id.sanctionamount);
            Tx_viewdetails = itemView.findViewById(R.id.viewdetails);
        }
    }
    @Override
    public int getItemCount() {
        // The row count is the current size of the list passed to the constructor.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's item.
        final LoanListItem ls =  listitems.get(position);
        holder.Tx_description.setText(ls.getDescription());
        holder.Tx_startmonth.setText(ls.getStartmonth());
        holder.Tx_recoveryrate.setText(ls.getRecoveryrate());
        holder.Tx_totalinstallment.setText(ls.getTotalinstallment());
        holder.Tx_recoveredamount.setText(ls.getRecoveredamount());
        holder.Tx_recoveredInstmonthwise.setText(ls.getRecoveredInstmonthwise());
        holder.Tx_balanceamount.setText(ls.getBalanceamount());
        holder.Tx_sanctionamount.setText(ls.getSanctionamount());

// A new listener is set on every bind and replaces the one left by a recycled row. A click
// therefore always opens the details of the item now shown.
holder.Tx_viewdetails.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, LoanDetailsView.class);
        Bundle bundle = new Bundle();
        bundle.putString("empno", ls.getEmployeeno());
        bundle.putString("code", ls.getCode());
        bundle.putString("refno", ls.getReferenceno());
        bundle.putString("desc", ls.getDescription());
        bundle.putString("Token", ls.getToken());
        intent.putExtras(bundle);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. With this flag set, the constructor may be given any context,
        // such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
});

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches each row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loanrecycler,parent,false);
        RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }
  }
