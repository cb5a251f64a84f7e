/*
 * Binds SupplementaryDetailsListItem rows to a RecyclerView, putting each row's description,
 * payperiod and amount into three TextViews. Rows have no click handling.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.SupplementaryDetailsListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class SupplementaryDetailsAdapter extends RecyclerView.Adapter<SupplementaryDetailsAdapter.RecyclerViewHolder> {

    private List<SupplementaryDetailsListItem> listitems;
    private Context context;

    public SupplementaryDetailsAdapter(List<SupplementaryDetailsListItem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor. That list is held by
        // reference, so later changes need a notify call before they appear.
        return listitems.size();
    }

    /**
     * Caches the three TextViews of a row so that binding skips repeated view lookups.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView Tx_description, Tx_payperiod, Tx_amount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_description = (TextView) itemView.findViewById(R.id.supplementarydetailsdescription);
            Tx_payperiod = (TextView) itemView.findViewById(R.id.supplementarydetailspayperiod);
            Tx_amount = (TextView) itemView.findViewById(R.id.supplementarydetailsamount);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Values are shown as the strings stored in the item, with no formatting of the amount.
        SupplementaryDetailsListItem listitem = listitems.get(position);
        holder.Tx_description.setText(listitem.getDescription());
        holder.Tx_payperiod.setText(listitem.getPayperiod());
        holder.Tx_amount.setText(listitem.getAmount());
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached because RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.supplementarydetailsrecyclerview, parent, false);
        return new RecyclerViewHolder(view);
    }

}
