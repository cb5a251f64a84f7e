/*
 * Shows one employee's incentive rows for a single pay period. onCreate wires the back and home
 * buttons and a vertical list, then calls the loader. The loader reads the employee number, token,
 * pay period and edcode from the launching intent, titles the screen with the month and year in
 * Hindi or English, and posts those values to the endpoint resolved for sal_ed_get_sal. A
 * successful reply fills a list that is handed to an adapter. An empty reply, a rejected token or
 * a network failure instead shows a blocking dialog whose button closes the screen, and pending
 * requests are tagged so onDestroy can cancel them.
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
import com.example.praveen.loginapplication.DataBean.IncentiveListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.IncentiveAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Incentive extends AppCompatActivity {

    private TextView Back_arrow,incentive_name,homebtn;
    private RecyclerView incentiverecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Rows built from the reply. It must exist before the loader runs, because the success
     * callback appends to it and then gives this same list to the adapter.
     */
    private List<IncentiveListItem> listitems;
    /**
     * Request values the loader copies from the launching intent; getStringExtra gives null for
     * any extra the caller did not supply.
     */
    private String edcode,salempno,Token,payperiod;




    /**
     * Sets the title synchronously, then queues one request and returns before any data arrives;
     * the list and dialogs are handled later in the Volley callbacks on the main thread.
     */
    private void IncentiveAllowanceloadrecycler() {


        // Read once and captured by the success callback to choose dialog text; only the exact
        // value "hi" selects Hindi, and any other value falls to English.
        String lang=new Home().getlang();


        // Shown before the request and dismissed first in both callbacks, so every outcome clears
        // it; touching outside does not hide it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        salempno=getIntent().getStringExtra("empno");
        Token=getIntent().getStringExtra("Token");
        payperiod=getIntent().getStringExtra("payperiod");
        edcode=getIntent().getStringExtra("edcode");

        // payperiod must hold at least six characters, year first and then a two-digit month:
        // "201903" gives year "2019" and month "03". A shorter value throws here before any
        // request is sent.
        String month=payperiod.substring(4,6);
        String year=payperiod.substring(0,4);

        // matches takes a regular expression, but these patterns are plain digits, so each test is
        // an exact whole-string comparison; a month such as "13" or "3 " reaches the final else.
        if(month.matches("01")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " जनवरी के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of JAN " + year.substring(0, 4));
            }
        }
        else if(month.matches("02")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " फरवरी के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of FEB " + year.substring(0, 4));
            }
        }
        else if(month.matches("03")){
            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " मार्च के महीने के लिए प्रोत्साहन");
            }
            else {
                // With payperiod "201903" this branch sets "Incentive for month of MAR 2019";
                // year.substring(0, 4) is the whole four-character year.
                incentive_name.setText("Incentive for month of MAR " + year.substring(0, 4));
            }
        }

        else if(month.matches("04")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " अप्रैल के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of APR " + year.substring(0, 4));
            }
        }
        else if(month.matches("05")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " मई के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of MAY " + year.substring(0, 4));
            }
        }
        else if(month.matches("06")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " जून के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of JUN " + year.substring(0, 4));
            }
        }
        else if(month.matches("07")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " जुलाई के महीने के लिए प्रोत्साहन");
            }
            else {
                // July is written out as JULY in English, while the other months use three
                // letters.
                incentive_name.setText("Incentive for month of JULY " + year.substring(0, 4));
            }
        }
        else if(month.matches("08")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " अगस्त के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of AUG " + year.substring(0, 4));
            }
        }
        else if(month.matches("09")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " सितंबर के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of SEP " + year.substring(0, 4));
            }
        }
        else if(month.matches("10")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " अक्टूबर के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of OCT " + year.substring(0, 4));
            }
        }
        else if(month.matches("11")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " नवंबर के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of NOV " + year.substring(0, 4));
            }
        }
        else if(month.matches("12")){

            if(lang.equals("hi")) {
                incentive_name.setText(year.substring(0, 4) + " दिसंबर के महीने के लिए प्रोत्साहन");
            }
            else {
                incentive_name.setText("Incentive for month of DEC " + year.substring(0, 4));
            }
        }

        else{
            // A month outside 01 to 12 only raises a toast and leaves the title as the layout set
            // it; the request below is still sent with the same payperiod.
            if(lang.equals("hi")) {
                Toast.makeText(getApplicationContext(), "महीना अमान्य", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(getApplicationContext(), "Month Invalid", Toast.LENGTH_LONG).show();
            }

        }

        JSONObject postparms = new JSONObject();      //creating the json object to send in the form of object
        try {

            // With org.json, putting a null value removes the key, so a missing extra reaches the
            // server as an absent field rather than a null.
            postparms.put("empno",salempno);
            postparms.put("payperiod",payperiod);
            postparms.put("edcode",edcode);
            postparms.put("token",Token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint is looked up through UrlMapper by key rather than written here.
        String url=UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+url);
        // Because a non-null body is passed, Volley sends this as a POST with the JSON object as
        // its body and parses the reply as a JSON object.
        JsonObjectRequest jsobjreq = new JsonObjectRequest(url,
                postparms,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.v("EEE","AAA"+response);
                            // getString throws JSONException when tokenStatus is absent, which
                            // reaches the catch below and shows the generic error toast. Only the
                            // string "1" proceeds, and getString also turns a numeric 1 into "1".
                            String token_status = response.getString("tokenStatus");
                            if (token_status.equals("1")) {

                                JSONArray incentiveArray = response.getJSONArray("incentivedetail");
                                Log.v("adv", "Ava" + incentiveArray);
                                // An empty array counts as no data: a dialog says so and its only
                                // button finishes the activity, so the user never sees an empty
                                // list.
                                if(incentiveArray.length()==0){

                                    AlertDialog.Builder builder = new AlertDialog.Builder(Incentive.this);

                                    if(lang.equals("hi")) {
                                        builder.setTitle("चेतावनी");
                                        builder.setMessage("प्रोत्साहन के लिए कोई विवरण उपलब्ध नहीं है").setCancelable(true)
                                                .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        finish();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        // Turning off cancel on the built dialog overrides the
                                        // builder's setCancelable(true), so back presses and
                                        // outside touches cannot dismiss it and the button is the
                                        // only way out.
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }
                                    else {
                                        builder.setTitle("Alert");
                                        builder.setMessage("No Details Available for Incentive").setCancelable(true)
                                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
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

                                }
                                else {
                                    // Each element must carry all six keys. getString throws on
                                    // the first missing one, the catch shows the error toast, and
                                    // the adapter is never set, so rows already added to listitems
                                    // stay unseen.
                                    for (int i = 0; i < incentiveArray.length(); i++) {
                                        JSONObject incentiveJson = incentiveArray.getJSONObject(i);
                                        IncentiveListItem item = new IncentiveListItem(incentiveJson.getString("shopNo"),
                                                incentiveJson.getString("jobCardNo"),
                                                incentiveJson.getString("timeTaken"),
                                                incentiveJson.getString("timeSaved"),
                                                incentiveJson.getString("category"),
                                                incentiveJson.getString("amt"));
                                        listitems.add(item);
                                    }
                                    // The adapter is built once, after every row is added, and
                                    // receives the field list itself.
                                    adapter = new IncentiveAdapter(listitems, getApplicationContext());
                                    incentiverecyclerview.setAdapter(adapter);
                                }
                            }
                            else {


                                // Any tokenStatus other than "1" ends here; this dialog is always
                                // in English, unlike the others, and its button closes the screen.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Incentive.this);

                                    builder.setTitle("Alert");
                                    builder.setMessage("UnAuthorized Access").setCancelable(true)
                                            .setNegativeButton("ok", new DialogInterface.OnClickListener() {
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
                            // After a malformed reply the progress dialog is already gone and the
                            // activity stays open with no adapter on the list.
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // lang is looked up again here instead of reusing the outer method's value.
                String lang=new Home().getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(Incentive.this);

                if(lang.equals("hi")) {
                    builder.setTitle("त्रुटि");
                    builder.setIcon(R.drawable.error);
                    builder.setMessage("कनेक्शन प्राप्त करने में विफल कृपया पुनः प्रयास करें").setCancelable(true)
                            .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling the dialog and then finishing means a failed
                                    // connection always closes this screen once the user confirms.
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
                else {
                    builder.setTitle("Error");
                    builder.setIcon(R.drawable.error);
                    builder.setMessage("Failed to get Connection. Please try again")
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            }
        });
        // Tagging with the activity lets onDestroy cancel exactly the requests this screen queued.
        jsobjreq.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsobjreq);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering either callback after the activity is
        // gone, since both callbacks would try to show dialogs tied to this activity.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incentive);


        Back_arrow=(TextView) findViewById(R.id.arrow_back);
        incentive_name=(TextView) findViewById(R.id.incentive_name);
        homebtn=(TextView) findViewById(R.id.home);
        // Back only finishes this screen and returns to whatever started it.
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Created before the loader is called because the response callback appends to it.
        listitems=new ArrayList<>();
        incentiverecyclerview=(RecyclerView) findViewById(R.id.incentive_recycler_view);
        // The list's own size does not depend on its contents, so RecyclerView can skip relayout
        // of itself when items change.
        incentiverecyclerview.setHasFixedSize(true);
        incentiverecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems=new ArrayList<>();
        // Called only after the views and list exist, since the loader writes incentive_name at
        // once and the callbacks use the list and recycler.
        IncentiveAllowanceloadrecycler();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Home without calling finish on this activity.
                Intent intent=new Intent(Incentive.this,Home.class);
                startActivity(intent);
            }
        });



    }
}
