/*
 * Shows an employee's overtime allowance entries for one pay period and code as a vertical list.
 * On creation it reads the employee number, token, pay period and code from the launching Intent.
 * It sends them as a JSON body to the "sal_ed_get_sal" endpoint while a modal progress dialog
 * covers the screen. The response either fills the RecyclerView with one OtListItem per "otdetail"
 * element, or shows a non-cancelable alert whose button closes the screen. That alert appears for
 * an empty list, a tokenStatus other than "1", or a network error.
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
import com.example.praveen.loginapplication.DataBean.OtListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.OvertimeAllowanceAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OverTimeAllowance extends AppCompatActivity {

    private String salempno;
    private String Token;
    private String payperiod;
    private String edcode;
    private RecyclerView otrecyclerview;
    private RecyclerView.Adapter adapter;
    private TextView Back_arrow,homebtn;
    /**
     * Collects the rows parsed from the response; the adapter built after parsing holds this same
     * list.
     */
    private List<OtListItem> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_time_allowance);


        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        homebtn=(TextView)findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        listitems=new ArrayList<>();

        otrecyclerview=(RecyclerView)findViewById(R.id.overtime_recycler_view);
        // Tells RecyclerView its own size does not depend on adapter contents, so item changes
        // need no full relayout.
        otrecyclerview.setHasFixedSize(true);
        otrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems=new ArrayList<>();

        // Started after the layout manager is attached, so the adapter set later in the callback
        // can lay out rows at once.
        OverTimeAllowanceloadrecycler();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(OverTimeAllowance.this,Home.class);
                startActivity(i);

            }
        });

    }
    private void OverTimeAllowanceloadrecycler()
    {
        new Home().getlang();
        // Stays up until one of the two Volley callbacks dismisses it; taps outside it do not
        // close it.
        final ProgressDialog pd=new ProgressDialog(this,R.style.MyAlertDialogStyle);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // A missing extra yields null, and org.json's put with a null value removes the key, so
        // that field is simply left out of the request body.
        salempno=getIntent().getStringExtra("empno");
        Token=getIntent().getStringExtra("Token");
        String payPeriod=getIntent().getStringExtra("payperiod");
        String edCode=getIntent().getStringExtra("edcode");
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("empno",salempno);
            jsonObject.put("payperiod",payPeriod);
            jsonObject.put("edcode",edCode);
            jsonObject.put("token",Token);

        }catch (Exception e){
            e.printStackTrace();
        }

        String url=UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+url);
        // With a non-null JSON body this Volley constructor issues a POST; both callbacks run on
        // the main thread.
        JsonObjectRequest myreq=new JsonObjectRequest(url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before any branch so the progress dialog never sits under the alert or
                // toast that follows.
                pd.dismiss();
                try {
                    Log.v("EEE","AAA"+response);
                    // getString throws if "tokenStatus" is absent, which lands in the catch below
                    // and shows a toast instead of a dialog.
                    String token=response.getString("tokenStatus");
                    if (token.equals("1")) {
                        JSONArray overtimeArray = response.getJSONArray("otdetail");
                        Log.v("adv", "Ava" + overtimeArray);
                        if(overtimeArray.length()==0){
                            AlertDialog.Builder alert1 = new AlertDialog.Builder(OverTimeAllowance.this);
                            alert1.setTitle(R.string.alert);
                            alert1.setMessage(R.string.no_details_available_for_overtime_allowance).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    });
                            AlertDialog alertDialog = alert1.create();
                            // Overrides the builder's setCancelable(true), so the back key cannot
                            // dismiss it; only the button, which finishes the activity, closes it.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                        else {
                            // Every element must carry all seven keys read below; a missing one
                            // throws, ends the loop early, and skips setting the adapter, leaving
                            // the list blank with only the toast shown.
                            for (int i = 0; i < overtimeArray.length(); i++) {

                                JSONObject jsonObject = overtimeArray.getJSONObject(i);

                                OtListItem listItem = new OtListItem(jsonObject.getString("otamt"),

                                        jsonObject.getString("fromdate"), jsonObject.getString("toate"),

                                        jsonObject.getString("singlehours"), jsonObject.getString("doublehours"),
                                        jsonObject.getString("payrate"), jsonObject.getString("rate")


                                );

                                listitems.add(listItem);
                            }
                            // Built once after the loop, so rows appear only when every element
                            // parsed; the application context avoids holding the activity.
                            adapter = new OvertimeAllowanceAdapter(listitems, getApplicationContext());

                            otrecyclerview.setAdapter(adapter);
                        }
                    }
                    else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(OverTimeAllowance.this);
                        alert.setTitle("Alert");
                        alert.setMessage("UnAuthorized Access").setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                        AlertDialog serverDialog = alert.create();
                        // Same non-cancelable setup as the empty-list alert, so the user must
                        // leave the screen.
                        serverDialog.setCancelable(false);
                        serverDialog.setCanceledOnTouchOutside(false);
                        serverDialog.show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                new Home().getlang();
                AlertDialog.Builder alert = new AlertDialog.Builder(OverTimeAllowance.this);
                alert.setTitle(R.string.error);
                alert.setIcon(R.drawable.error);
                alert.setMessage(R.string.failed_to_get_connection);
                alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closes the dialog before finishing so it is not left attached to a
                        // finishing activity.
                        dialogInterface.cancel();
                        finish();
                    }
                });
                AlertDialog dia = alert.create();
                dia.setCancelable(false);
                dia.setCanceledOnTouchOutside(false);
                dia.show();
            }
        });

        // Tags the request with this activity so onDestroy can find and cancel it.
        myreq.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(myreq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelAll with the same tag drops this screen's pending requests, so their callbacks do
        // not run against a destroyed activity or show dialogs on it.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
}
