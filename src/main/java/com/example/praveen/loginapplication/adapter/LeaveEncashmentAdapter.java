/*
 * Shows leave encashment entries as rows of the leaveencashmentrecyclerview layout, each with an
 * encashment day and an amount. onCreateViewHolder inflates a row, and the holder caches the two
 * TextViews. onBindViewHolder fills them from the list item at that position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LeaveEncashmentListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class LeaveEncashmentAdapter extends RecyclerView.Adapter<LeaveEncashmentAdapter.RecyclerViewHolder> {
    private List<LeaveEncashmentListItem> listitems;
    private Context context;

    public LeaveEncashmentAdapter(List<LeaveEncashmentListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so updates appear only after the adapter is notified.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        LeaveEncashmentListItem listitem=listitems.get(position);
        holder.Tx_encashmentday.setText(listitem.getEncashmentday());
        // Both values are set every bind, so reused rows always show the current item.
        holder.Tx_amount.setText(listitem.getAmount());


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row, and parent only supplies layout params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.leaveencashmentrecyclerview,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_encashmentday;
        TextView Tx_amount;








        /**
         * Looks up the two row views once per holder instead of on every bind.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_encashmentday= (TextView) itemView.findViewById(R.id.leaveencashmentday);
            Tx_amount= (TextView) itemView.findViewById(R.id.leaveencashmentamount);



        }
    }


}
