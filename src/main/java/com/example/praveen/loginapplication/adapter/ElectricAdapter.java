/*
 * Shows electricity billing entries, one per row of the electricrecyclerview layout, with fourteen
 * text fields each. onCreateViewHolder inflates a row, and the holder looks up all fourteen
 * TextViews once. onBindViewHolder copies the matching getter of the list item into each view. The
 * list is the caller's own, kept by reference.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.ElectricListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class ElectricAdapter extends RecyclerView.Adapter<ElectricAdapter.RecyclerViewHolder> {
    private List<ElectricListItem> listitems;
    private Context context;

    public ElectricAdapter(List<ElectricListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        // Size of the shared list; additions show only after the adapter is notified.
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // All fourteen holder views are set on every bind, so a recycled row never shows values
        // left over from a previous item.
        ElectricListItem listitem=listitems.get(position);
        holder.Tx_railway.setText(listitem.getRailway());
        holder.Tx_amount.setText(listitem.getAmount());
        holder.Tx_colony.setText(listitem.getColony());
        holder.Tx_station.setText(listitem.getStation());
        holder.Tx_quarterno.setText(listitem.getQuaterno());
        holder.Tx_quartertype.setText(listitem.getQuatertype());
        holder.Tx_refno.setText(listitem.getReferenceno());
        holder.Tx_phase.setText(listitem.getPhase());
        holder.Tx_load.setText(listitem.getLoad());
        holder.Tx_consumedunits.setText(listitem.getConsumedunits());
        holder.Tx_energycharges.setText(listitem.getEnergycharges());
        holder.Tx_raterecovery.setText(listitem.getRaterecovery());
        holder.Tx_totalinstalment.setText(listitem.getTotalinstalment());
        holder.Tx_instalmentrecovered.setText(listitem.getInstalmentrecovered());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; parent only supplies layout
        // params.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.electricrecyclerview,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_railway;
        TextView Tx_amount;
        TextView Tx_station;
        TextView Tx_colony;
        TextView Tx_quarterno;
        TextView Tx_quartertype;
        TextView Tx_refno;
        TextView Tx_phase;
        TextView Tx_load;
        TextView Tx_consumedunits;
        TextView Tx_energycharges;
        TextView Tx_raterecovery;
        TextView Tx_totalinstalment;
        TextView Tx_instalmentrecovered;







        /**
         * Each id is resolved once per holder. If an id is absent from the layout, findViewById
         * returns null and the matching setText in onBindViewHolder throws.
         */
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_railway= (TextView) itemView.findViewById(R.id.electricrailway);
            Tx_amount= (TextView) itemView.findViewById(R.id.electricamount);
            Tx_station= (TextView) itemView.findViewById(R.id.electricstation);
            Tx_colony= (TextView) itemView.findViewById(R.id.electriccolony);
            Tx_quarterno= (TextView) itemView.findViewById(R.id.electricquater);
            Tx_quartertype= (TextView) itemView.findViewById(R.id.electricquatertype);
            Tx_refno= (TextView) itemView.findViewById(R.id.electricrefno);
            Tx_phase= (TextView) itemView.findViewById(R.id.electricphase);
            Tx_load= (TextView) itemView.findViewById(R.id.electricload);
            Tx_consumedunits= (TextView) itemView.findViewById(R.id.electricconsumedunits);
            Tx_energycharges= (TextView) itemView.findViewById(R.id.electricenergycharges);
            Tx_raterecovery= (TextView) itemView.findViewById(R.id.electricraterecovery);
            Tx_totalinstalment= (TextView) itemView.findViewById(R.id.electricinstalment);
            Tx_instalmentrecovered= (TextView) itemView.findViewById(R.id.electricinstalmentrecovered);



        }
    }


}
