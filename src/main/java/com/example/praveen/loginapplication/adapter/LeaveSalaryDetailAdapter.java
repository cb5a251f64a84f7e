/*
 * Lists salary details tied to leave, showing a type and an amount for each
 * LeaveSalaryDetailsListItem. Every row except those flagged "G" also shows a leave-days value.
 * Rows are inflated from leavesalarydetailsrecyclerview, and the holder looks up the three text
 * views once. onBindViewHolder fills them from the item at the bound position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LeaveSalaryDetailsListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class LeaveSalaryDetailAdapter extends RecyclerView.Adapter<LeaveSalaryDetailAdapter.RecyclerViewHolder> {
    private List<LeaveSalaryDetailsListItem> listitems;
    private Context context;
    public LeaveSalaryDetailAdapter(List<LeaveSalaryDetailsListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_type,Tx_amount,Tx_leaveday;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_type =itemView.findViewById(R.id.leavesaldetailstype);
            Tx_amount =itemView.findViewById(R.id.leavesaldetailsamount);
            Tx_leaveday =itemView.findViewById(R.id.leavedayviewdetails);

        }
    }
    @Override
    public int getItemCount() {
        // The row count follows the caller's list, which is held by reference.
        return listitems.size();
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        LeaveSalaryDetailsListItem ls =  listitems.get(position);
        holder.Tx_type.setText(ls.getType());
        holder.Tx_amount.setText(ls.getAmount());
        String flag = ls.getFlag();
        // matches treats "G" as a regex that must cover the whole flag. Only a flag of exactly "G"
        // hides the leave-days view, while "g" or "GA" take the else branch.
        if(flag.matches("G")) {
            holder.Tx_leaveday.setVisibility(View.GONE);
        }else {
            // recycled holders may have been hidden by an earlier "G" row
            holder.Tx_leaveday.setVisibility(View.VISIBLE);
            holder.Tx_leaveday.setText(ls.getLeavedays());
        }
    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without being attached, which leaves the RecyclerView
        // to add it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leavesalarydetailsrecyclerview,parent,false);
        RecyclerViewHolder holder = new RecyclerViewHolder(v);
        return holder;

    }
}
