/*
 * Shows a list of leave entries in a RecyclerView, one row per LeaveListItem. onCreateViewHolder
 * inflates the leaverecycler row, and the holder looks up its five views once. onBindViewHolder
 * then copies the strings of the item at the given position into those views. It picks a Hindi or
 * an English prefix for the balance button from the language code that Home.getlang() returns.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LeaveListItem;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.R;

import info.hoang8f.widget.FButton;

import java.util.List;

public class LeaveRecyclerAdapter extends RecyclerView.Adapter<LeaveRecyclerAdapter.RecyclerViewHolder> {
    /**
     * The caller's list is held by reference, not copied. getItemCount and onBindViewHolder read
     * it directly, so the caller's changes appear once the adapter is notified.
     */
    private List<LeaveListItem> listitems;
    private Context context;
     public LeaveRecyclerAdapter(List<LeaveListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
        }
    /**
     * Caches the row's view lookups so findViewById runs once per inflated row, not on every bind.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_leavedesc,Tx_leaveob,Tx_leavecredit,Tx_leaveavailed;
        FButton Tx_balance;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
                Tx_leavedesc =itemView.findViewById(R.id.leavedescription);
                Tx_leaveob =itemView.findViewById(R.id.leaveob);
                Tx_leavecredit =itemView.findViewById(R.id.leavecredit);
                Tx_leaveavailed =itemView.findViewById(R.id.leaveavailed);
                Tx_balance = itemView.findViewById(R.id.leavedetails);
        }
    }
    @Override
    public int getItemCount() {
        // The row count is the current size of the caller's list.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The language is read again on every bind from a new Home instance, so each row uses
        // whatever code getlang returns at that moment.
        Home home = new Home();
        String lang =home.getlang();
        LeaveListItem ls =  listitems.get(position);
        holder.Tx_leavedesc.setText(ls.getLeavedesc());
        holder.Tx_leaveob.setText(ls.getLeaveob());
        holder.Tx_leavecredit.setText(ls.getLeavecredit());
        holder.Tx_leaveavailed.setText(ls.getLeaveavailed());
        // Only the exact code "hi" gives the Hindi label. Any other value, such as "en", takes the
        // English prefix, so a balance of "12" shows as "BALANCE: 12".
        if (lang.equals("hi"))
        {
            holder.Tx_balance.setText("शेष: " + ls.getLeavebalance());
        }
        else {
            holder.Tx_balance.setText("BALANCE: " + ls.getLeavebalance());
        }
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // attachToRoot is false because RecyclerView adds the row itself. Passing parent still lets
       // the row's layout params be resolved.
       View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaverecycler,parent,false);
       RecyclerViewHolder holder = new RecyclerViewHolder(v);
       return holder;
    }


}
