/*
 * Shows family members as rows of the familyrecyclerview layout, each with a name, a relation and
 * a date of birth. onCreateViewHolder inflates a row, and the holder caches its three TextViews.
 * onBindViewHolder fills them from the list item at that position.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.FamilyListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class FamilyRecyclerAdapter extends RecyclerView.Adapter<FamilyRecyclerAdapter.RecyclerViewHolder>{
  private List<FamilyListItem> listitems;
  private Context context;

    public FamilyRecyclerAdapter(List<FamilyListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly; later changes need an adapter notification to appear.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        FamilyListItem listitem=listitems.get(position);
        holder.Tx_name.setText(listitem.getName());
        holder.Tx_relation.setText(listitem.getRelation());
        // The date of birth is shown exactly as the item returns it; no parsing or formatting is
        // done here.
        holder.Tx_dob.setText(listitem.getDob());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView adds the row to the parent itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.familyrecyclerview,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_name;
        TextView Tx_relation;
        TextView Tx_dob;



        /**
         * Views are looked up once per holder so binding avoids repeated searches.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_name= (TextView) itemView.findViewById(R.id.familyname);
            Tx_relation= (TextView) itemView.findViewById(R.id.famiyrelation);
            Tx_dob= (TextView) itemView.findViewById(R.id.familydob);


        }
    }

}
