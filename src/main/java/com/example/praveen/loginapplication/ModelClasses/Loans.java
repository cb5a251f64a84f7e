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
import com.example.praveen.loginapplication.DataBean.LoanDetailListItem;
import com.example.praveen.loginapplication.DataBean.LoanListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.LoanAdapterRecycler;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the loans and advances of the employee passed in the "string" extra, authorised by the
 * "Token" extra.
 */
public class Loans extends AppCompatActivity {
    private TextView Back_arrow;
    private TextView homebtn;
    private RecyclerView.Adapter adapter;
    private List<LoanListItem> listitems;
    private RecyclerView loanrecyclerview, loandetailrecyclerview;
    private List<LoanDetailListItem> listitemsview;
    private String salempno = "";
    private String referenceno = "";
    private String code = "";
    private String description = "";
    private String Token = "";

    public void loanloadrecycler() {

        new Home().getlang();

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // This screen reads the employee number from the extra "string", while the detail screen
        // reads it from "empno".
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");

        JSONObject jsonBody = new JSONObject();
        try {

            jsonBody.put("empno", salempno);
            jsonBody.put("token", Token);


        } catch (Exception e) {
            e.printStackTrace();

        }
        // resolve the service URL for the loan list request
        String url = UrlMapper.resolveUrl("loan_data_get_loan");
        Log.v("tag", "*****" + url);
        JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(url, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // The spinner is dismissed before parsing, so a parse failure cannot leave it
                // showing.
                progressDialog.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    String status = response.getString("tokenStatus");
                    // Any tokenStatus other than "1" shows the unauthorized alert and closes the
                    // screen on OK.
                    if (status.equals("1")) {
                        JSONArray array = response.getJSONArray("loanBean");
                        // An empty loanBean array shows a "no record" alert instead of an empty
                        // list, and OK finishes the activity.
                        if (array.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Loans.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(R.string.no_record_found_for_loansadvances).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();

                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);

                                // These fields are overwritten on every pass, so after the loop
                                // they hold the last row's values. Each item gets its own values
                                // through the constructor.
                                code = obj.getString("code");
                                referenceno = obj.getString("refNo");
                                description = obj.getString("description");

                                // Every item gets the same Token and salempno. code, refNo and
                                // description come from this row, and all eight remaining fields
                                // must be present or the loop stops with JSONException.
                                LoanListItem item = new LoanListItem(Token, salempno, code, referenceno, description, obj.getString("startyearmm"), obj.getString("recoveryRate"), obj.getString("totalInstalment"), obj.getString("amtRecovered"), obj.getString("instalmentRecovered"), obj.getString("balanceAmt"), obj.getString("sancAmt"));
                                listitems.add(item);
                            }
                            adapter = new LoanAdapterRecycler(listitems, getApplicationContext());
                            loanrecyclerview.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Loans.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access").setCancelable(true).setNegativeButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                new Home().getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(Loans.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.cancel();
                        // Network or server failure closes the screen once the user taps OK. The
                        // dialog cannot be cancelled any other way.
                        finish();
                    }
                });


                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });

        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonobjectrequest);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        homebtn = (TextView) findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // listitems and loanrecyclerview must be set before loanloadrecycler() is called, because
        // the response handler fills the list and attaches the adapter to this view.
        listitems = new ArrayList<>();
        loanrecyclerview = (RecyclerView) findViewById(R.id.loan_recycler_view);
        loanrecyclerview.setHasFixedSize(true);
        loanrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitemsview = new ArrayList<>();
        loanloadrecycler();
        // Home opens on top of this screen without finishing it.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Loans.this, Home.class);
                startActivity(i);
            }
        });
    }
}
