/*
 * Shows incentive entries as rows of the incentiverecycler layout. Each row has a shop number,
 * amount, job card number, category, time taken and time saved. onCreateViewHolder inflates a row,
 * and the holder caches its six TextViews. onBindViewHolder copies the item's values into them
 * unchanged.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.IncentiveListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class IncentiveAdapter extends RecyclerView.Adapter<IncentiveAdapter.RecyclerViewHolder> {
    private List<IncentiveListItem> listitems;
    private Context context;

    public IncentiveAdapter(List<IncentiveListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Size of the caller's list, read on each call; changes show after the adapter is
        // notified.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        IncentiveListItem listitem=listitems.get(position);
        // Every holder view is overwritten on each bind, so recycled rows carry nothing over from
        // earlier items.
        holder.Tx_shop.setText(listitem.getShopNo());
        holder.Tx_amt.setText(listitem.getAmt());
        holder.Tx_jobcardno.setText(listitem.getJobCardNo());
        holder.Tx_category.setText(listitem.getCategory());
        holder.Tx_timetaken.setText(listitem.getTimeTaken());
        holder.Tx_timesaved.setText(listitem.getTimeSaved());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false; RecyclerView attaches the row, and parent only supplies layout
        // params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.incentiverecycler,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_shop;
        TextView Tx_amt;
        TextView Tx_jobcardno;
        TextView Tx_category;
        TextView Tx_timetaken;
        TextView Tx_timesaved;






        /**
         * The six ids are resolved once here; a missing id leaves a null view that would fail at
         * bind time.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_shop= (TextView) itemView.findViewById(R.id.incentiveshop);
            Tx_amt= (TextView) itemView.findViewById(R.id.incentiveamount);
            Tx_jobcardno= (TextView) itemView.findViewById(R.id.incentivejobcardno);
            Tx_category= (TextView) itemView.findViewById(R.id.incentivecategory);
            Tx_timetaken= (TextView) itemView.findViewById(R.id.incentivetimetaken);
            Tx_timesaved= (TextView) itemView.findViewById(R.id.incentivetimesaved);




        }
    }


}
