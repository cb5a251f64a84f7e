/*
 * Shows child education entries, one list item per row of the childeducationrecycler layout.
 * onCreateViewHolder inflates a row, and the holder looks up its TextViews once. onBindViewHolder
 * copies nine values from the item into them and hides the handicap pair when the value is exactly
 * "NO". The adapter keeps a reference to the caller's list rather than a copy.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.ChildEducationListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class ChildEducationAdapter extends RecyclerView.Adapter<ChildEducationAdapter.RecyclerViewHolder> {
    private List<ChildEducationListItem> listitems;
    private Context context;

    public ChildEducationAdapter(List<ChildEducationListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so items added later appear once the adapter is
        // notified.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ChildEducationListItem listitem=listitems.get(position);
        holder.Tx_name.setText(listitem.getName());
        holder.Tx_amt.setText(listitem.getPaidAmount());
        holder.Tx_relation.setText(listitem.getRelation());
        holder.Tx_finyear.setText(listitem.getFinyear());
        holder.Tx_class.setText(listitem.getEduClass());
        holder.Tx_hostel.setText(listitem.getHostel());
        holder.Tx_handicapped.setText(listitem.getHandicap());
        holder.Tx_eligibleamt.setText(listitem.getEligibleAmount());
        holder.Tx_claimedamt.setText(listitem.getClamedAmount());
        // String.matches treats "NO" as a whole-string regular expression, so only the exact text
        // "NO" hides the pair; "No" or "NO " leaves it visible.
        if(holder.Tx_handicapped.getText().toString().matches("NO")){
            holder.handicapped.setVisibility(View.GONE);
            holder.Tx_handicapped.setVisibility(View.GONE);
        }
        else {
            holder.handicapped.setVisibility(View.VISIBLE);
            holder.Tx_handicapped.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params apply.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.childeducationrecycler,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_name;
        TextView Tx_amt;
        TextView Tx_relation;
        TextView Tx_finyear;
        TextView Tx_class;
        TextView Tx_hostel;
        TextView Tx_handicapped;
        TextView Tx_eligibleamt;
        TextView Tx_claimedamt;
        TextView Tx_relative;
        TextView handicapped;







        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_name= (TextView) itemView.findViewById(R.id.childname);
            Tx_amt= (TextView) itemView.findViewById(R.id.childamount);
            Tx_relation= (TextView) itemView.findViewById(R.id.childrelation);
            Tx_finyear= (TextView) itemView.findViewById(R.id.childfinyear);
            Tx_class= (TextView) itemView.findViewById(R.id.childclass);
            Tx_hostel= (TextView) itemView.findViewById(R.id.childhostel);
            Tx_handicapped= (TextView) itemView.findViewById(R.id.childhandicaped);
            Tx_eligibleamt= (TextView) itemView.findViewById(R.id.childeligibilityamt);
            Tx_claimedamt= (TextView) itemView.findViewById(R.id.childclaimedamt);
            // handicapped is the view shown or hidden together with Tx_handicapped in
            // onBindViewHolder.
            handicapped=(TextView)itemView.findViewById(R.id.handicapped);




        }
    }


}
