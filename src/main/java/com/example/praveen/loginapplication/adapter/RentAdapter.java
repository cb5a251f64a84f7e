/*
 * Displays a read-only list of RentListItem rows in the rentrecyclerview layout, six text fields
 * per row. onCreateViewHolder inflates a row and its holder looks up the six views once.
 * onBindViewHolder copies the item's values into them, and no click handling is attached.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.RentListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class RentAdapter extends RecyclerView.Adapter<RentAdapter.RecyclerViewHolder>{

    /**
     * Stored by reference, as passed in; it must be non-null because both getItemCount and
     * onBindViewHolder read it.
     */
    private List<RentListItem> listitems;
    private Context context;

    public RentAdapter(List<RentListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView Tx_railway,Tx_station,Tx_colony,Tx_quarterno,Tx_quartertype,Tx_amount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_railway = (TextView) itemView.findViewById(R.id.rentrailway);
            Tx_station = (TextView) itemView.findViewById(R.id.rentstation);
            Tx_colony = (TextView) itemView.findViewById(R.id.rentcolony);
            Tx_quarterno = (TextView) itemView.findViewById(R.id.rentquater);
            Tx_quartertype = (TextView) itemView.findViewById(R.id.rentquatertype);
            Tx_amount = (TextView)itemView.findViewById(R.id.rentamount);

        }
    }

    @Override
    public void onBindViewHolder(RentAdapter.RecyclerViewHolder holder, int position) {

        // Every field is written on every bind, so a recycled holder shows nothing left over from
        // its previous row. Each getter's value goes straight to setText.
        final RentListItem listitem = listitems.get(position);
        holder.Tx_railway.setText(listitem.getRly());
        holder.Tx_station.setText(listitem.getStation());
        holder.Tx_colony.setText(listitem.getColony());
        holder.Tx_quarterno.setText(listitem.getQtrno());
        holder.Tx_quartertype.setText(listitem.getQtrtype());
        holder.Tx_amount.setText(listitem.getAmount());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Row inflated with its parent's layout params but not attached, because RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rentrecyclerview,parent,false);
        return new RecyclerViewHolder(view);
    }

}
