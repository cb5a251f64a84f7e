/*
 * Binds TravelListItem rows to a RecyclerView. Each row shows a month and year, four
 * day-and-amount pairs for the 20, 30, 70 and 100 columns, and a total amount, all taken as
 * strings from the item. Rows are display-only, with no click handling.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.TravelListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class TravelAllowanceAdapter extends RecyclerView.Adapter<TravelAllowanceAdapter.RecyclerViewHolder> {

    private List<TravelListItem> listitems;
    private Context context;

    public TravelAllowanceAdapter(List<TravelListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so its current size decides how many rows exist.
        return listitems.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each days field sits beside the amount field with the same suffix, and both the layout
         * ids and the item getters follow that pairing.
         */
        TextView Tx_monthyear, Tx_days20, Tx_amt20, Tx_days30, Tx_amt30, Tx_days70, Tx_amt70, Tx_days100, Tx_amt100, Tx_totalamt;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_monthyear = (TextView) itemView.findViewById(R.id.tamonthyear);
            Tx_days20 = (TextView) itemView.findViewById(R.id.tadays20);
            Tx_amt20 = (TextView) itemView.findViewById(R.id.taamt20);
            Tx_days30 = (TextView) itemView.findViewById(R.id.tadays30);
            Tx_amt30 = (TextView) itemView.findViewById(R.id.taamt30);
            Tx_days70 = (TextView) itemView.findViewById(R.id.tadays70);
            Tx_amt70 = (TextView) itemView.findViewById(R.id.taamt70);
            Tx_days100 = (TextView) itemView.findViewById(R.id.tadays100);
            Tx_amt100 = (TextView) itemView.findViewById(R.id.taamt100);
            Tx_totalamt = (TextView) itemView.findViewById(R.id.tatotalamt);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Text is set exactly as stored. The total is read from the item, not summed here from the
        // four amounts, so it shows whatever value the item holds.
        TravelListItem listitem = listitems.get(position);
        holder.Tx_monthyear.setText(listitem.getMonthyear());
        holder.Tx_days20.setText(listitem.getDays20());
        holder.Tx_amt20.setText(listitem.getAmt20());
        holder.Tx_days30.setText(listitem.getDays30());
        holder.Tx_amt30.setText(listitem.getAmt30());
        holder.Tx_days70.setText(listitem.getDays70());
        holder.Tx_amt70.setText(listitem.getAmt70());
        holder.Tx_days100.setText(listitem.getDays100());
        holder.Tx_amt100.setText(listitem.getAmt100());
        holder.Tx_totalamt.setText(listitem.getTotalAmt());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travelallowancerecyclerview, parent, false);
        return new RecyclerViewHolder(view);
    }

}
