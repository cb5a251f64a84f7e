/*
 * Binds a list of Listitem rows into the deductionrecycler layout. Each row shows a description
 * and an amount, plus an underlined details link when the row's flag is not "0".
 * onCreateViewHolder inflates a row, and the holder looks up its three text views once.
 * onBindViewHolder then fills them for each position and attaches a click listener. The listener
 * picks a screen from the row's edcode and starts it with empno, payperiod, edcode and Token as
 * extras; only the fallback screen also gets desc.
 */
package com.example.praveen.loginapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.Listitem;
import com.example.praveen.loginapplication.ModelClasses.ChildEducation;
import com.example.praveen.loginapplication.ModelClasses.Contingency;
import com.example.praveen.loginapplication.ModelClasses.ElectricCharges;
import com.example.praveen.loginapplication.ModelClasses.Incentive;
import com.example.praveen.loginapplication.ModelClasses.LeaveEncashment;
import com.example.praveen.loginapplication.ModelClasses.OverTimeAllowance;
import com.example.praveen.loginapplication.ModelClasses.Rent;
import com.example.praveen.loginapplication.ModelClasses.SalaryEarnDedViewDetails;
import com.example.praveen.loginapplication.ModelClasses.TravelAllowance;
import com.example.praveen.loginapplication.R;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {

    /**
     * Rows to show, stored as the list passed in rather than a copy; positions index into it, so
     * it must not be null, and its size drives getItemCount.
     */
    private List<Listitem> listitems;
    /**
     * Used only by the click listener to build intents and start screens; it need not be an
     * Activity, because every intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public RecyclerAdapter(List<Listitem> listitems, Context context) {
        this.listitems = listitems;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Row count is the list size at the moment RecyclerView asks; an empty list shows no rows.
        return listitems.size();
    }

    /**
     * Keeps the three text views of one inflated row so that rebinding a reused row does not
     * search the view tree again.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder{

        TextView Tx_deduction,Tx_deductionviewdetails,Tx_amount;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            Tx_deduction = (TextView) itemView.findViewById(R.id.ded_title);
            Tx_deductionviewdetails = (TextView) itemView.findViewById(R.id.deductionviewdetails);
            // ORs the underline bit into the existing paint flags so that other flags stay set;
            // this runs once here because the holder keeps the same view across rebinds.
            Tx_deductionviewdetails.setPaintFlags(Tx_deductionviewdetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            Tx_amount = (TextView)itemView.findViewById(R.id.ded_amount);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture it, along with edcode.
        final Listitem listitem = listitems.get(position);
        holder.Tx_deduction.setText(listitem.getDesc());
        holder.Tx_amount.setText(listitem.getAmount());

        final String edcode = listitem.getEdcode();
        // Visibility is set in both branches because a recycled holder keeps whatever state its
        // last row left. Only the exact string "0" hides the link, so "1" or "00" both show it.
        // getFlag must return a non-null value here.
        if(listitem.getFlag().equals("0")){
            holder.Tx_deductionviewdetails.setVisibility(View.GONE);
        }else{
            holder.Tx_deductionviewdetails.setVisibility(View.VISIBLE);
        }
        // Each bind replaces the listener left by the holder's previous row, so a click always
        // uses this row's captured item and code.
        holder.Tx_deductionviewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.print("edcode"+edcode);
                // matches tests the whole string against a pattern; these codes hold only letters
                // and digits, so each test acts as an exact comparison and "EM0160" would not
                // match. Branches are tried top to bottom, and the first hit wins.
                if(edcode.matches("EM016")){
                    Intent intent = new Intent(context,ChildEducation.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    // Lets startActivity run from a context that is not an Activity, which would
                    // otherwise be refused.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("RQH00") || edcode.matches("RQW00") ){
                    Intent intent = new Intent(context,Rent.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("RQE00") || edcode.matches("RQE0A")){
                    Intent intent = new Intent(context,ElectricCharges.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("E0080")){
                    Intent intent = new Intent(context,LeaveEncashment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("EW032")){
                    Intent intent = new Intent(context,Contingency.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("EW030")){
                    Intent intent = new Intent(context,TravelAllowance.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("EB020")){
                    Intent intent = new Intent(context,Incentive.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(edcode.matches("EV000")){
                    Intent intent = new Intent(context,OverTimeAllowance.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                else {
                    // Any code not listed above lands here; this is the only branch that adds a
                    // fifth extra, desc.
                    Intent intent = new Intent(context,SalaryEarnDedViewDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("empno",listitem.getEmpno());
                    bundle.putString("payperiod",listitem.getPayperiod());
                    bundle.putString("edcode",listitem.getEdcode());
                    // desc comes from getDescription, not from the getDesc value shown as the row
                    // title.
                    bundle.putString("desc",listitem.getDescription());
                    bundle.putString("Token",listitem.getToken());
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params, but with attachToRoot false because
        // RecyclerView adds the row itself; viewType is ignored, so all rows share one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.deductionrecycler,parent,false);
        return new RecyclerViewHolder(view);
    }

}
