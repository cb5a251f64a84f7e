/*
 * Lists overtime allowance entries, one row per OtListItem. Each row shows the amount, the from
 * and to dates, the single and double hours, the rate and the pay rate. onCreateViewHolder
 * inflates overtimerecyclerview, and the holder finds seven views once. onBindViewHolder copies
 * the item's values into them for the bound position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.OtListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class OvertimeAllowanceAdapter extends RecyclerView.Adapter<OvertimeAllowanceAdapter.RecyclerViewHolder> {
    private List<OtListItem> listitems;
    private Context context;
    public OvertimeAllowanceAdapter(List<OtListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_description,Tx_otamt,Tx_fromdate,Tx_todate,Tx_singlehours,Tx_doublehours,Tx_rate,Tx_payrate;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_otamt =itemView.findViewById(R.id.otamount);
            Tx_fromdate =itemView.findViewById(R.id.otfromdate);
            Tx_todate =itemView.findViewById(R.id.ottodate);
            Tx_singlehours=itemView.findViewById(R.id.otsinglehours);
            Tx_doublehours=itemView.findViewById(R.id.otdoublehours);
            Tx_rate=itemView.findViewById(R.id.otrate);
            Tx_payrate=itemView.findViewById(R.id.otpayrate);
        }
    }
    @Override
    public int getItemCount() {
        // The row count follows the size of the caller's list.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
       // Values go straight from the item into the views, so any formatting of dates, hours or
       // rates must already be in the item.
       OtListItem ls =  listitems.get(position);
        holder.Tx_otamt.setText(ls.getOtamt());
        holder.Tx_fromdate.setText(ls.getFromdate());
        holder.Tx_todate.setText(ls.getTodate());
        holder.Tx_singlehours.setText(ls.getSinglehours());
        holder.Tx_doublehours.setText(ls.getDoublehours());
        holder.Tx_rate.setText(ls.getRate());
        holder.Tx_payrate.setText(ls.getPayrate());
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // attachToRoot is false because RecyclerView attaches each row itself.
         View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.overtimerecyclerview,parent,false);
         RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;
    }
}
