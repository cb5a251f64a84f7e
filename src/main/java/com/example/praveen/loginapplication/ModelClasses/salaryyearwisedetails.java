/*
 * Shows one employee's salary summary for a financial year: one row per pay period, plus gross,
 * deduction and net totals. onCreate binds the views and creates the backing list, then calls
 * yearlysummary. That method reads the employee number, year and token from the launching Intent,
 * sends them as JSON to the "year_summary" endpoint, and fills the list and totals from the reply.
 * A progress dialog covers the request. An empty result, a token status other than "1", or a
 * network error each show a dialog whose button closes the screen.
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

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.YearlySalaryListitem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.SalaryYearlyRecyclerAdapter;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class salaryyearwisedetails extends AppCompatActivity {

    private RecyclerView yearwiserecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Backing list for the adapter; created in onCreate and filled only by the success callback in
     * yearlysummary.
     */
    private List<YearlySalaryListitem> listitems;
    /**
     * Set from the Intent extras in yearlysummary; payperiodbyyear is also appended to the
     * description heading.
     */
    private String salempno="",payperiodbyyear="";
    private TextView Back_arrow,totalgrosspay,totalded,totalnetpay,description;
    private TextView homebtn;
    private FButton pdfdownload;
    /**
     * Queues the summary request and returns at once; data appears later when Volley calls back on
     * the main thread. Must run after the views and listitems are assigned, because the callbacks
     * write to them.
     */
    private void yearlysummary() {

        new Home().getlang();
        // Dismissed first thing in both callbacks, so it stays up for the whole round trip;
        // touches outside it are ignored.
        final ProgressDialog progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Intent intent=getIntent();
        // getExtras returns null when the Intent carries no extras, and then the getString calls
        // below throw, so the launching screen must supply salempno, payperiodbyyear and Token.
        Bundle extras = intent.getExtras();
        salempno=extras.getString("salempno");
        payperiodbyyear=extras.getString("payperiodbyyear");
        final String token= extras.getString("Token");
        // Request body keys are empno, finyear and token; JSONObject.put with a null value drops
        // that key instead of sending it.
        JSONObject params = new JSONObject();

        try {
            params.put("empno", salempno);
            params.put("finyear",payperiodbyyear);
            params.put("token", token);
        } catch (Exception e) {
        }
        String url = UrlMapper.resolveUrl("year_summary");

        Log.v("tag", "*****" + url);
        // With a non-null JSON body, this constructor makes Volley send a POST request.
        JsonObjectRequest
                jobjrequest = new JsonObjectRequest(url,params
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {

                    Log.v("EEE","AAA"+response);
                    // Only the exact string "1" is treated as an accepted token; any other value
                    // shows the unauthorised dialog. If the key is absent, a JSONException goes to
                    // the catch below and no dialog appears.
                    if (response.getString("tokenStatus").equals("1")) {
                        // Totals are kept as the server's strings and shown unchanged; they are
                        // set after the list branch, so they appear even when the detail array is
                        // empty.
                        String grossPay=response.getString("totalgrossPay");
                        String deduction=response.getString("totalDeduction");
                        String netPay=response.getString("totalNetPay");
                        description.setText(getString(R.string.income_details_for_financial_year_salary)+payperiodbyyear);

                        JSONArray jsonarray = response.getJSONArray("yearlySummaryDetail");
                        // An empty detail array shows a "no record" alert whose OK button finishes
                        // the activity; setCancelable(false) on the dialog keeps Back from
                        // dismissing it, so OK is the only way out.
                        if (jsonarray.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(salaryyearwisedetails.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(R.string.no_record_found)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();

                        } else {
                            // Each array element becomes one row, in server order. A missing field
                            // in any element throws, stopping the loop before the adapter is
                            // attached.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject json = jsonarray.getJSONObject(i);
                                YearlySalaryListitem li=new YearlySalaryListitem(
                                        json.getString("payperiod"),
                                        json.getString("paydays"),
                                        json.getString("grosspay"),
                                        json.getString("deduction"),
                                        json.getString("netPay")
                                );
                                listitems.add(li);
                            }

                            // The adapter is attached only after the list is filled, so the
                            // RecyclerView stays empty until then.
                            adapter=new SalaryYearlyRecyclerAdapter(listitems,getApplicationContext());
                            yearwiserecyclerview.setAdapter(adapter);

                        }
                        totalgrosspay.setText(grossPay);
                        totalded.setText(deduction);
                        totalnetpay.setText(netPay);

                    }else {
                        // Rejected token: the dialog can only be closed with its button, which
                        // finishes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(salaryyearwisedetails.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    }
                } catch (JSONException e) {
                    // The progress dialog is already gone, so on a parse error the screen simply
                    // keeps whatever was set before the exception.
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached for any Volley failure, such as no connection, a timeout or an error
                // status from the server.
                progressDialog.dismiss();
                new Home().getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(salaryyearwisedetails.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancels the dialog before finishing the activity.
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();

            }
        });
        // Hands the request to the queue that MySingleton returns for the application context; the
        // callbacks above run when it completes.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jobjrequest);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salaryyearwisedetailsrecycler);
        Back_arrow=  (TextView) findViewById(R.id.arrow_back);
        description=(TextView)findViewById(R.id.salaryyearwise);
        pdfdownload=(FButton) findViewById(R.id.salarypdf);
        // Back arrow just finishes this activity, returning to whatever launched it.
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        homebtn =(TextView)findViewById(R.id.home);
        listitems = new ArrayList<>();
        yearwiserecyclerview = (RecyclerView) findViewById(R.id.salary_yearwise_detail_recycler_view);
        // Tells RecyclerView that item changes don't alter its own size, letting it skip
        // re-measuring itself.
        yearwiserecyclerview.setHasFixedSize(true);
        yearwiserecyclerview.setLayoutManager(new LinearLayoutManager(this));

        totalgrosspay=(TextView)findViewById(R.id.totalgrosspay);
        totalded=(TextView)findViewById(R.id.totaldeduction);
        totalnetpay=(TextView)findViewById(R.id.totalnetpay);

        // Called only after listitems, the RecyclerView and the total views exist, since the
        // response callbacks use all of them.
        yearlysummary();
        homebtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Starts Home on top without finishing this screen, so Back from Home returns
                // here.
                Intent intent=new Intent(salaryyearwisedetails.this,Home.class);
                startActivity(intent);

            }
        });
    }


}
