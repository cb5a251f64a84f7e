/*
 * Shows one financial year's provident fund statement. The summary figures, the heading and the
 * last-application fields come from the launching intent's extras. The dated credit and debit
 * entries are fetched from the server. onCreate binds the views and queues the fetch before it
 * reads the extras. Volley runs the response callback later on the main thread, where it fills
 * creditlistitems and attaches a PFRecyclerAdapter. A tokenStatus other than "1", or a failed
 * request, shows a dialog that can only be closed by its button, and that button finishes the
 * activity.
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.NpsListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.PFRecyclerAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvidentfundDetails extends AppCompatActivity {

    private TextView homebtn,ob,credit,debit,interest,balance,financeyr, ppfsummary, Back_arrow,appDate,co6Number,co6Statusdate,co7Number,co7Date,bookDate;
    private String pfappstatus = "";
    /**
     * Decides which of the two application-status layouts is visible; see the check in onCreate.
     */
    private String appNo = "";
    private RelativeLayout pfappnolayout;
    private TableLayout pfstatuslayout;
    private RecyclerView creditsrecyclerView,debitsrecyclerView;
    /**
     * Holds every entry from the response, credits and debits alike, in server order; the adapter
     * reads this same list.
     */
    private List<NpsListItem> creditlistitems;
    private RecyclerView.Adapter adapter;
    private TextView statusofpfapplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_providentfund_details);

        ob=(TextView)findViewById(R.id.ob);
        credit=(TextView)findViewById(R.id.credits);
        debit=(TextView)findViewById(R.id.debits);
        interest=(TextView)findViewById(R.id.interest);
        balance=(TextView)findViewById(R.id.balance);
        financeyr=(TextView)findViewById(R.id.provident_name);
        ppfsummary = (TextView)findViewById(R.id.ppfsummary);
        homebtn = (TextView)findViewById(R.id.home);
        appDate = (TextView)findViewById(R.id.appdate);
        co6Number = (TextView)findViewById(R.id.co6Number);
        co6Statusdate = (TextView)findViewById(R.id.co6Statusdate);
        co7Number = (TextView)findViewById(R.id.co7Number);
        co7Date = (TextView)findViewById(R.id.co7Date);
        bookDate = (TextView)findViewById(R.id.bookDate);
        pfstatuslayout = (TableLayout) findViewById(R.id.statusPFApplication);
        pfappnolayout = (RelativeLayout) findViewById(R.id.linearpfappno);
        statusofpfapplication = (TextView) findViewById(R.id.statusoflastapplication);
        // Must exist before the fetch below, because the response callback appends to it.
        creditlistitems = new ArrayList<>();

        creditsrecyclerView = (RecyclerView) findViewById(R.id.credits_recycler_view);
        creditsrecyclerView.setHasFixedSize(true);

        creditsrecyclerView.setLayoutManager(new LinearLayoutManager(ProvidentfundDetails.this));

        // The response callback runs on the main thread, so it cannot run until onCreate has
        // returned and the summary views below are filled.
        loadPFCreditDebitRecycleViewData();

        // Bundle.getString returns null for an absent key, and setText(null) leaves that view
        // empty.
        Bundle bundle = getIntent().getExtras();
        pfappstatus = bundle.getString("pfStatus");
        Log.v("fahbfamf","adga"+pfappstatus);
        appNo = bundle.getString("appNo");
        Log.v("fahbfamf","adgavggv"+appNo);
        ob.setText(bundle.getString("opbal"));
        credit.setText(bundle.getString("credit"));
        debit.setText(bundle.getString("debit"));
        interest.setText(bundle.getString("interest"));
        balance.setText(bundle.getString("bal"));
        appDate.setText(bundle.getString("appDate"));
        co6Number.setText(bundle.getString("co6Number"));
        co6Statusdate.setText(bundle.getString("co6Statusdate"));
        co7Number.setText(bundle.getString("co7Number"));
        co7Date.setText(bundle.getString("co7Date"));
        bookDate.setText(bundle.getString("bookDate"));

        // getlang is called on a newly constructed Home object, not a running screen; its result
        // only picks the heading language below.
        String lang = new Home().getlang();

        Log.v("dvdvdv","fadvd"+appNo);
        statusofpfapplication.setText(R.string.status_of_last_PF_application);
        Log.v("sffsfs","Ssgrb"+appNo);
        // matches is a full regex match, so only the exact text "null" hides the status table; any
        // other value shows the table and hides the application-number row instead.
        if (appNo.matches("null"))
        {
            Log.v("vsbbv","sdvsb"+appNo);
            pfstatuslayout.setVisibility(View.GONE);
        }
        else{
            Log.v("vsbbv","sdfavavsb"+appNo);
            pfstatuslayout.setVisibility(View.VISIBLE);
            pfappnolayout.setVisibility(View.GONE);
        }
        // For "hi" the heading is Hindi with the year placed first; every other value gets the
        // English heading with the year appended.
        if (lang.equals("hi")){
            financeyr.setText(bundle.getString("finyr") + " के लिए भविष्य निधि");
        }
        else{
            financeyr.setText("PROVIDENT FUND FOR " + bundle.getString("finyr"));
        }

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ppfsummary.setText(R.string.summary);

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home is started on top without finishing this activity, so this screen stays in
                // the back stack.
                Intent intent=new Intent(ProvidentfundDetails.this,Home.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the employee number, financial year and token as JSON to the "pf_get_pf" address and
     * fills the ledger from the reply. The progress dialog stays up until either listener
     * dismisses it.
     */
    private void loadPFCreditDebitRecycleViewData()
    {
        // Final because both anonymous listeners below must dismiss it.
        final ProgressDialog progressDialog=new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can still
        // close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // These keys ("salempno", "finyear", "Token") differ from the ones read in onCreate.
        // JSONObject.put with a null value removes that key, so an absent extra is left out of the
        // body.
        String empno = getIntent().getStringExtra("salempno");
        String finyear = getIntent().getStringExtra("finyear");
        String token = getIntent().getStringExtra("Token");

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("empno", empno);
            jsonObject.put("finyear", finyear);
            jsonObject.put("token", token);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        String url = UrlMapper.resolveUrl("pf_get_pf");
        Log.v("tag", "*****" + url);
        // With a non-null body, this JsonObjectRequest constructor sends a POST.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        Home ho = new Home();
                        String lang = ho.getlang();

                        try {
                            Log.v("EEE","AAA" + jsonResponse);
                            // Dismissed before any parsing, so the spinner closes even if a
                            // getString below throws.
                            progressDialog.dismiss();
                            String tokenStatus = jsonResponse.getString("tokenStatus");
                            // Only the string "1" loads the ledger; any other value goes to the
                            // unauthorized dialog. A missing key throws JSONException, which is
                            // only logged, and nothing else is shown.
                            if (tokenStatus.equals("1"))
                            {
                                // Each element needs string fields date, type, camount and
                                // damount. A missing field throws out of the loop: earlier items
                                // stay in the list, but no adapter is attached.
                                JSONArray array=jsonResponse.getJSONArray("pfdetailitBean");

                                for(int i=0;i<array.length();i++){

                                    JSONObject o=array.getJSONObject(i);
                                    NpsListItem npsListItem=new NpsListItem(
                                            o.getString("date"),
                                            o.getString("type"),
                                            o.getString("camount"),
                                            o.getString("damount")
                                            );

                                    creditlistitems.add(npsListItem);
                                }
                                // The adapter is built only after every item has been added. An
                                // empty array gives an empty list.
                                adapter= new PFRecyclerAdapter(creditlistitems, getApplicationContext());

                                creditsrecyclerView.setAdapter(adapter);
                            }
                            else
                            {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentfundDetails.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access")
                                        .setCancelable(true)
                                        .setNegativeButton("ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                });
                                AlertDialog alertDialog = builder.create();
                                // This overrides the builder's setCancelable(true), so back cannot
                                // dismiss the dialog; only "ok" closes it, and that also finishes
                                // the activity.
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network or HTTP failure dismisses the spinner and shows an error dialog whose
                // button closes the dialog and then the activity.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentfundDetails.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setNegativeButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        }
         );

        // The request goes onto the queue held by MySingleton, which is built from the application
        // context.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }

}
