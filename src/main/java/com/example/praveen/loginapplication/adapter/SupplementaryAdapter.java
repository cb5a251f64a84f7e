/*
 * Binds a list of SupplymentaryListItem rows to a RecyclerView, showing bill number, month, gross
 * pay, deduction and net pay for each row. Tapping a row opens SupplementaryDetails with that
 * row's empno, billno, Token and month in the intent extras. The adapter keeps a reference to the
 * caller's list, so the caller must notify the adapter after changing it.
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

import com.example.praveen.loginapplication.DataBean.SupplymentaryListItem;
import com.example.praveen.loginapplication.ModelClasses.SupplementaryDetails;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class SupplementaryAdapter extends RecyclerView.Adapter<SupplementaryAdapter.RecyclerViewHolder> {

    private List<SupplymentaryListItem> listitems;
    private Context context;

    public SupplementaryAdapter(List<SupplymentaryListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list directly, so an empty list shows no rows.
        return listitems.size();
    }

    /**
     * Looks up the five TextViews once per inflated row, so rebinding a recycled row only sets
     * text.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView Tx_billno, Tx_month, Tx_grosspay, Tx_deduction, Tx_netpay;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_billno = (TextView) itemView.findViewById(R.id.supplementarybillno);
            Tx_month = (TextView) itemView.findViewById(R.id.supplementarymonth);
            Tx_grosspay = (TextView) itemView.findViewById(R.id.supplementarygrosspay);
            Tx_deduction = (TextView) itemView.findViewById(R.id.supplementarydeduction);
            Tx_netpay = (TextView) itemView.findViewById(R.id.supplementarynetpay);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // final lets the click listener below capture this position's item. Each tap therefore
        // opens the row that was bound, and recycling replaces the listener along with the text.
        final SupplymentaryListItem listitem = listitems.get(position);
        holder.Tx_billno.setText(listitem.getBillno());
        holder.Tx_month.setText(listitem.getMonth());
        holder.Tx_grosspay.setText(listitem.getGrossPay());
        holder.Tx_deduction.setText(listitem.getDeduction());
        holder.Tx_netpay.setText(listitem.getNetPay());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupplementaryDetails.class);
                Bundle bundle = new Bundle();
                bundle.putString("empno", listitem.getEmpno());
                bundle.putString("billno", listitem.getBillno());
                bundle.putString("Token", listitem.getToken());
                bundle.putString("month", listitem.getMonth());
                intent.putExtras(bundle);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplementaryrecyclerview, parent, false);
        return new RecyclerViewHolder(view);
    }

}
