/*
 * Shows each notification's message as one row of a RecyclerView. onCreateViewHolder inflates a
 * row and its holder finds the message view once, and onBindViewHolder copies the message of the
 * item at the bound position into that view; the row count is the list's current size.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.NotificationListItem;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RecyclerViewHolder>{
  /**
   * Kept by reference, not copied, so rows show whatever the caller's list holds when they are
   * bound; changes to it only appear after a notify call.
   */
  private List<NotificationListItem> listitems;
  private Context context;

    public NotificationAdapter(List<NotificationListItem> listitems, Context context){
        this.listitems=listitems;
        this.context=context;

    }

    @Override
    public int getItemCount() {
        return listitems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        NotificationListItem listitem=listitems.get(position);
        holder.Tx_message.setText(listitem.getNotificationmessage());

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, because RecyclerView
        // adds the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.notificationrecyclerview,parent,false);
        return new RecyclerViewHolder(v);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView Tx_message;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row skips the search.
            Tx_message= (TextView) itemView.findViewById(R.id.notificationmessage);

        }
    }

}
