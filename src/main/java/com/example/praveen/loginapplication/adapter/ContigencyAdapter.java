/*
 * Shows a list of month-year and amount pairs as rows of the contingencyrecycler layout.
 * onCreateViewHolder inflates a row, and the holder caches its two TextViews. onBindViewHolder
 * fills them from the list item at that position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.ContigencyListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class ContigencyAdapter extends RecyclerView.Adapter<ContigencyAdapter.RecyclerViewHolder> {
    private List<ContigencyListItem> listitems;
    private Context context;

    public ContigencyAdapter(List<ContigencyListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so later changes show only after the adapter is
        // notified.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ContigencyListItem listitem=listitems.get(position);
        holder.Tx_monthyear.setText(listitem.getMonthYear());
        // Both values are shown exactly as the item returns them, with no formatting; each bind
        // overwrites both views, so recycled rows keep nothing from earlier items.
        holder.Tx_amount.setText(listitem.getAmount());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView adds it, and parent only supplies layout
        // params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.contingencyrecycler,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_monthyear;
        TextView Tx_amount;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_monthyear= (TextView) itemView.findViewById(R.id.contingencymonthyear);
            Tx_amount= (TextView) itemView.findViewById(R.id.contingencyamount);



        }
    }


}
