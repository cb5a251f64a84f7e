/*
 * Lists quarter and electricity charge records for an employee's pay period, using the edcode
 * extra to tell regular charges (RQE00) from arrear charges (RQE0A). onCreate binds the views,
 * sets the heading from edcode and calls electricloadrecycler, which posts empno, payperiod,
 * edcode and token to the sal_ed_get_sal endpoint through Volley. The qtrdata array in the reply
 * becomes ElectricListItem rows shown by an ElectricAdapter. A dialog closes the screen when the
 * array is empty, the token is rejected or the connection fails. The request is tagged with the
 * activity so onDestroy can cancel it if it is still pending.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.ElectricListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.ElectricAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElectricCharges extends AppCompatActivity {
    /**
     * Employee number and token, copied from intent extras at load time and sent in the request
     * body.
     */
    private String salempno;
    private String Token;
    private String payperiod;
    private String edcode;
    private RecyclerView electricrecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Rows for the adapter; only the response callback adds to this list.
     */
    private List<ElectricListItem> listitems;
    private TextView Back_arrow;
    /**
     * Shows a progress dialog, builds the JSON body from the intent extras and queues one request;
     * the outcome is handled entirely in the two listeners. Most user-facing text comes from
     * string resources, so the device locale picks the language.
     */
    private void electricloadrecycler() {

        Home hm=new Home();
        hm.getlang();
        // Each callback dismisses this first, so it covers exactly the network wait.
        final ProgressDialog progressbar=new ProgressDialog(ElectricCharges.this,R.style.MyAlertDialogStyle);
        progressbar.setMessage(getString(R.string.loading));
        progressbar.setCanceledOnTouchOutside(false);
        progressbar.show();
        salempno=getIntent().getStringExtra("empno");
        Token=getIntent().getStringExtra("Token");
        final String payperiod=getIntent().getStringExtra("payperiod");
        final String edcode=getIntent().getStringExtra("edcode");
        final JSONObject obj = new JSONObject();
        try{
            obj.put("empno" , salempno);
            obj.put("payperiod" , payperiod);
            obj.put("edcode" , edcode);
            obj.put("token" ,Token);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        final String myurl= UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+myurl);
        // A non-null body makes Volley send a POST with obj as JSON. Both listeners run on the
        // main thread.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(myurl, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressbar.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    // Any tokenStatus other than "1" leads to the UnAuthorized Access dialog.
                    String status = response.getString("tokenStatus");
                    if (status.equals("1")) {
                        JSONArray eleccharge = response.getJSONArray("qtrdata");
                        Log.v("adv", "Ava" + eleccharge);
                        // An empty qtrdata array ends the screen through a dialog. The message
                        // names regular charges only for RQE00; every other edcode gets the arrear
                        // message.
                        if(eleccharge.length()==0) {

                            AlertDialog.Builder builder=new AlertDialog.Builder(ElectricCharges.this);
                            if(edcode.matches("RQE00"))
                            {
                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.no_details_available_for_electric_charges)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                AlertDialog alertdialog = builder.create();
                                // This overrides the builder's setCancelable(true), so only the OK
                                // button dismisses the dialog and finishes the activity.
                                alertdialog.setCancelable(false);
                                alertdialog.setCanceledOnTouchOutside(false);
                                alertdialog.show();
                            }
                            else
                            {
                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.no_details_available_for_arrear_electric_charges)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                AlertDialog alertdialog=builder.create();
                                alertdialog.setCancelable(false);
                                alertdialog.setCanceledOnTouchOutside(false);
                                alertdialog.show();
                            }

                        }
                        else {
                            // Fourteen string fields per element are passed by position to the
                            // ElectricListItem constructor, so their order here must match its
                            // parameter order. getString turns numbers into text and throws if a
                            // key is missing.
                            for (int i = 0; i < eleccharge.length(); i++) {

                                JSONObject obj = eleccharge.getJSONObject(i);
                                ElectricListItem listitem = new ElectricListItem(
                                        obj.getString("refNo"),
                                        obj.getString("phase"),
                                        obj.getString("load"),
                                        obj.getString("consumedUnits"),
                                        obj.getString("energyCharges"),
                                        obj.getString("rateOfRecovery"),
                                        obj.getString("totalInstalment"),
                                        obj.getString("recoveredInstalment"),
                                        obj.getString("rly"),
                                        obj.getString("station"),
                                        obj.getString("colony"),
                                        obj.getString("qtrNo"),
                                        obj.getString("qtrType"),
                                        obj.getString("rent"));
                                listitems.add(listitem);
                            }
                            adapter = new ElectricAdapter(listitems, getApplicationContext());
                            electricrecyclerview.setAdapter(adapter);
                        }
                    }
                    else
                    {
                        AlertDialog.Builder builder=new AlertDialog.Builder(ElectricCharges.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access").setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        AlertDialog alertdialog=builder.create();
                        alertdialog.setCancelable(false);
                        alertdialog.setCanceledOnTouchOutside(false);
                        alertdialog.show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A parse failure is logged and also reported with a toast. The screen stays
                    // open with whatever the list already shows.
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }

            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                progressbar.dismiss();
                // Handles network or HTTP failure with a non-cancelable dialog whose button
                // cancels it and finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(ElectricCharges.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
        // Tagging with the activity lets onDestroy cancel this request by the same tag. A
        // cancelled request delivers no callback, so no dialog is shown on a destroyed activity.
        jsonObjectRequest.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
    private TextView electric_charge_description;
    private TextView homebtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_charges);

        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        electric_charge_description=(TextView)findViewById(R.id.electric_charge);
        homebtn=(TextView)findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listitems = new ArrayList<>();
        electricrecyclerview = (RecyclerView) findViewById(R.id.electric_recycler_view);
        electricrecyclerview.setHasFixedSize(true);
        electricrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems = new ArrayList<>();

        // The edcode extra must be present, since calling matches on null throws. Codes other than
        // RQE00 and RQE0A leave the layout's heading text unchanged, but the request is still
        // sent.
        String edcode=getIntent().getStringExtra("edcode");
        if(edcode.matches("RQE00"))
        {
                electric_charge_description.setText(R.string.electric_charges);
        }
        else if(edcode.matches("RQE0A"))
        {
                electric_charge_description.setText(R.string.arrear_electric_charges);
        }
        electricloadrecycler();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Home on top of this screen without finishing it; the back arrow finishes
                // instead.
                Intent intent=new Intent(ElectricCharges.this, Home.class);
                startActivity(intent);
            }
        });
    }
}
