/*
 * Displays the supplementary bills of one financial year for an employee as a list. onCreate binds
 * the views and creates the empty item list. Supplementaryloadrecycler then reads the employee
 * number, token and year from the launching Intent and POSTs them as JSON with Volley. On a
 * response whose tokenStatus is "1", each bill object becomes a SupplymentaryListItem and a
 * SupplementaryAdapter is attached. An empty list, a rejected token or a network error each end in
 * a blocking dialog whose OK closes the activity. Requests are tagged with the activity so
 * onDestroy can cancel those still pending.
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

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.SupplymentaryListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.SupplementaryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Functionality: Shows the supplementary bills of the selected financial year with bill no, month, gross pay, Deduction and Net pay
 */

public class Supplementary extends AppCompatActivity {
    private TextView Back_arrow;

    /**
     * Created only once the response has been parsed; until then the RecyclerView has no adapter.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Filled from the launching Intent's "salempno" extra, stays "" until
     * Supplementaryloadrecycler runs, then is sent as "empno" and copied into every list item.
     */
    private String salempno = "";
    private String Token = "";


    private TextView supplementary_textview;
     private RecyclerView supplementaryrecyclerview;
    /**
     * Created in onCreate before the request is sent; the response listener appends to it, so it
     * must exist before the callback runs.
     */
    private List<SupplymentaryListItem> listitems;

    private    TextView homebtn;


    /**
     * Must run after onCreate has bound supplementary_textview and created listitems, because it
     * sets the title synchronously and its callback fills the list.
     */
    private void Supplementaryloadrecycler() {

        Home objhome= new Home();
        final String lang = objhome.getlang();

        final ProgressDialog progressDialog = new ProgressDialog(Supplementary.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Intent intentgetempno = getIntent();
        salempno = intentgetempno.getStringExtra("salempno");
        Log.v("afa", "afa" + salempno);

        Intent intentgettoken = getIntent();
        Token = intentgettoken.getStringExtra("Token");

        Intent getpayperiod = getIntent();
        String payperiodby = getpayperiod.getStringExtra("payperiodbyyear");
        Log.v("afa", "afa" + payperiodby);

        JSONObject obtjsonsupplementary = new JSONObject();
        // The title language follows getlang(): "hi" gives the Hindi text with the year first, and
        // any other value gives the English text.
        if (lang.equals("hi")){
                supplementary_textview.setText(payperiodby + " के लिए अनुपूरक ");
        }
        else
        {

        supplementary_textview.setText("Supplementary for " + payperiodby);
        }
        try {
            obtjsonsupplementary.put("empno", salempno);
            obtjsonsupplementary.put("finyear", payperiodby);
            obtjsonsupplementary.put("token", Token);
        } catch (Exception e) {
        }

       String url = UrlMapper.resolveUrl("supp_get_supp");
        Log.v("tag", "*****" + url);
        // With a non-null JSON body, Volley's JsonObjectRequest sends a POST; the listeners run on
        // the main thread, so they can touch views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, obtjsonsupplementary, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                progressDialog.dismiss();


                try {


                    Log.v("EEE", "AAA" + response);

                    // getString throws JSONException when tokenStatus is missing, which lands in
                    // the catch below and shows a toast instead of a dialog; only the exact string
                    // "1" counts as accepted.
                    String tokenstatus = response.getString("tokenStatus");
                    if (tokenstatus.equals("1")) {

                        JSONArray salaryarraylist = response.getJSONArray("supplyDataBean");
                        // An empty supplyDataBean array means there are no bills for this year,
                        // and the dialog's OK button finishes the activity.
                        if (salaryarraylist.length() == 0) {

                            final AlertDialog.Builder alertalarm = new AlertDialog.Builder(Supplementary.this);
                            alertalarm.setTitle(R.string.alert);
                            alertalarm.setMessage(R.string.no_record_found_for_supplementary)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            finish();


                                        }
                                    });

                            AlertDialog alert = alertalarm.create();
                            // Overrides the builder's setCancelable(true), so back presses and
                            // outside touches can't close the dialog; only OK does.
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();


                        } else {
                            // Every bill must carry billno, month, grossPay, deduction and netPay.
                            // One missing key throws and keeps the items already added in
                            // listitems, but no adapter is set, because the adapter is attached
                            // only after the loop completes.
                            for (int i = 0; i < salaryarraylist.length(); i++) {

                                JSONObject bill = salaryarraylist.getJSONObject(i);
                                // Each item carries the employee number and token along with the
                                // bill's five fields.
                                SupplymentaryListItem listitem = new SupplymentaryListItem(salempno,Token,
                                        bill.getString("billno"),
                                        bill.getString("month"),
                                        bill.getString("grossPay"),
                                        bill.getString("deduction"),
                                        bill.getString("netPay")
                                );
                                listitems.add(listitem);
                            }

                            adapter = new SupplementaryAdapter(listitems, getApplicationContext());
                            supplementaryrecyclerview.setAdapter(adapter);
                        }


                    } else {


                        final AlertDialog.Builder alertalarm = new AlertDialog.Builder(Supplementary.this);
                        alertalarm.setTitle("Alert");
                        alertalarm.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        finish();

                                    }
                                });

                        AlertDialog alert = alertalarm.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();

                    }






                } catch (JSONException e){
                    // Reached for any missing key or wrong type in the response; the progress
                    // dialog is already gone and the list stays empty.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();

            }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();


                // Any Volley error, such as a timeout, no connection or an error HTTP status,
                // shows this dialog. OK cancels it and finishes the activity.
                final AlertDialog.Builder alertalarm = new AlertDialog.Builder(Supplementary.this);
                alertalarm.setTitle(R.string.error);
                alertalarm.setIcon(R.drawable.error);
                alertalarm.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                                finish();


                            }
                        });



                AlertDialog alert = alertalarm.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();

            }

        });

        // cancelAll(this) in onDestroy matches on this tag, so a request still pending when the
        // activity is destroyed is cancelled and its listeners are not called.
        jsonObjectRequest.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }

    @Override
    public void onBackPressed() {
        // Opens Salarymmyear without calling super, so the back press does not by itself finish
        // this activity.
        Intent myintent = new Intent(Supplementary.this, Salarymmyear.class);
        startActivity(myintent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplementary);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
       supplementary_textview = (TextView)findViewById(R.id.supplementary_salary_name);
        homebtn = (TextView) findViewById(R.id.home);


        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });
        // Created before Supplementaryloadrecycler runs, so the response listener has a list to
        // append to.
        listitems = new ArrayList<>();
        supplementaryrecyclerview = (RecyclerView)findViewById(R.id.supplementary_recycler_view);
        // Tells RecyclerView that adapter content changes won't change its own size, so it can
        // skip re-measuring itself.
        supplementaryrecyclerview.setHasFixedSize(true);
        supplementaryrecyclerview.setLayoutManager(new LinearLayoutManager(this));


        // Starts the request immediately; the list only appears when the response arrives, behind
        // the progress dialog.
        Supplementaryloadrecycler();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts Home on top without finishing this screen.
                Intent intent= new Intent(Supplementary.this,Home.class);
                startActivity(intent);


            }
        });





    }
}
