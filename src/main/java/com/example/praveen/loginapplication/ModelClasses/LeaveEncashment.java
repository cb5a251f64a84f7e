/*
 * Shows one employee's leave encashment rows for a pay period. onCreate binds the views and
 * creates the row list, then calls LeaveEncashmentloadrecycler. That method reads the employee
 * number, token, pay period and code from the launching Intent, writes a month heading in Hindi or
 * English, and posts these values as JSON through the shared Volley queue from MySingleton. The
 * response listener either fills the RecyclerView through a new adapter or shows a dialog whose
 * button closes the screen, and the error listener does the same for network failures. Requests
 * are tagged with the activity so that onDestroy can cancel any that are still pending.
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
import com.example.praveen.loginapplication.DataBean.LeaveEncashmentListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.LeaveEncashmentAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveEncashment extends AppCompatActivity {
    /**
     * Rows parsed from the server reply. The success branch appends to this list and hands it to a
     * new adapter, so it must exist before the request is queued.
     */
    private List<LeaveEncashmentListItem> listitems;

    private RecyclerView Leaveencashmentrecyclerview;
    /**
     * Replaced by a new LeaveEncashmentAdapter each time a non-empty reply arrives.
     */
    private RecyclerView.Adapter adapter;
    private TextView Back_arrow,homebtn;
    private TextView  Leaveencashmentdescription;
    /**
     * salempno and Token are assigned from the Intent inside the loader and then sent in the
     * request body.
     */
    private String salempno,Token,payperiod,edcode;

    /**
     * Writes the heading from the pay period and then queues the request. The list itself appears
     * only later, when the Volley listener runs on reply. This must run after onCreate has bound
     * Leaveencashmentdescription and the RecyclerView, and after listitems has been created.
     */
    private void LeaveEncashmentloadrecycler() {

        Home h = new Home();
        // The language code is read once and kept final so the anonymous listeners below can
        // choose Hindi or English text. Any value other than "hi" selects English.
        final String lang = h.getlang();


        // Shown before any work and dismissed first in both listeners, so it stays up until the
        // server answers or the request fails. Touching outside it does not close it.
        final ProgressDialog progressDialog = new ProgressDialog(LeaveEncashment.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Intent intent = getIntent();
        salempno =  intent.getStringExtra("empno");
        Token =  intent.getStringExtra("Token");
        // payperiod and edcode here are locals, and these locals are what goes into the request
        // body below.
        String payperiod =  intent.getStringExtra("payperiod");

        String edcode =  intent.getStringExtra("edcode");

        // payperiod must have at least six characters, with the year first and then the month. For
        // "YYYY07", year becomes "YYYY" and month becomes "07". A shorter or null value throws
        // here, before the request is built.
        String month = payperiod.substring(4, 6);
        String year = payperiod.substring(0, 4);

        // matches takes a regex, but with digits only it acts as an exact comparison, so "7" or
        // "007" matches no branch. Tracing "YYYY07" reaches the "07" branch, which in English sets
        // "Leave Encashment for month of JULY YYYY". The Hindi text puts the year first, followed
        // by the month phrase.
        if(month.matches("01")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "जनवरी महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " + "JAN " + year.substring(0,4));
            }

        }
        else if(month.matches("02")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "फरवरी महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"FEB " + year.substring(0,4));
            }

        }
        else if(month.matches("03")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "मार्च महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"MAR " + year.substring(0,4));
            }

        }
        else if(month.matches("04")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "अप्रैल महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"APR " + year.substring(0,4));
            }

        }
        else if(month.matches("05")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "मई महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"MAY " + year.substring(0,4));
            }

        }
        else if(month.matches("06")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "जून महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"JUN " + year.substring(0,4));
            }

        }
        else if(month.matches("07")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "जुलाई महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"JULY " + year.substring(0,4));
            }

        }
        else if(month.matches("08")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "अगस्त महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"AUG " + year.substring(0,4));
            }

        }
        else if(month.matches("09")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "सितंबर महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of " +"SEP " + year.substring(0,4));
            }

        }
        else if(month.matches("10")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "अक्टूबर महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of "+ "OCT " + year.substring(0,4));
            }

        }
        else if(month.matches("11")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "नवंबर महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of "+ "NOV " + year.substring(0,4));
            }

        }
        else if(month.matches("12")){

            if(lang.equals("hi")){
                Leaveencashmentdescription.setText(year.substring(0,4)+" " + "दिसंबर महीने के लिए नकद छोड़ दें");
            }
            else{
                Leaveencashmentdescription.setText("Leave Encashment for month of "+ "DEC " + year.substring(0,4));
            }

        }

        else{
            if(lang.equals("hi")){
                Toast.makeText(getApplicationContext(),"महीना अमान्य",Toast.LENGTH_LONG).show();
            }
            else{
                Toast.makeText(getApplicationContext(),"Month Invalid",Toast.LENGTH_LONG).show();
            }

        }

        // The request keys are empno, payperiod, edcode and token. A failure in put is only
        // logged, and the request is still sent with whatever was added.
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("empno",salempno);
            jsonBody.put("payperiod", payperiod);
            jsonBody.put("edcode", edcode);
            jsonBody.put("token",Token);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint address comes from UrlMapper by key. With a non-null body, this
        // JsonObjectRequest constructor sends a POST.
        String URL = UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag", "*****" + URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                URL, jsonBody,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing so the spinner goes away whichever branch runs,
                        // including a parse failure.
                        progressDialog.dismiss();
                        try {
                            Log.v("EEE", "AAA" + response);
                            // Only a tokenStatus of "1" leads to showing data. Any other value
                            // shows the unauthorized dialog, and a missing key throws into the
                            // catch.
                            if(response.getString("tokenStatus").equals("1")){
                                JSONArray jsonArray = response.getJSONArray("leaveEncashData");
                                Log.v("adv", "Ava" + jsonArray);


                                // An empty array gets an alert whose only button finishes the
                                // activity, so the user is never left on an empty list.
                                if (jsonArray.length() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LeaveEncashment.this);

                                    if(lang.equals("hi")){
                                        builder.setTitle("चेतावनी");
                                        builder.setMessage("छुट्टी एनकैशमेंट के लिए कोई विवरण उपलब्ध नहीं है")
                                                .setCancelable(true)
                                                .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        LeaveEncashment.this.finish();

                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        // setCancelable(false) on the built dialog overrides the
                                        // builder's true, so the back key cannot dismiss it and
                                        // the button is the only way out.
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();


                                    }
                                    else{
                                        builder.setTitle("Alert");
                                        builder.setMessage("No Details Available for Leave Encashment")
                                                .setCancelable(true)
                                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        LeaveEncashment.this.finish();

                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }

                                } else {
                                    // Each element must hold leaveEncashDay and totalPay.
                                    // getString throws if either is missing, which ends the loop
                                    // and jumps to the catch; rows added so far stay in listitems,
                                    // but no adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject encashment = jsonArray.getJSONObject(i);

                                        LeaveEncashmentListItem item = new LeaveEncashmentListItem(

                                                encashment.getString("leaveEncashDay"),
                                                encashment.getString("totalPay")
                                        );
                                        listitems.add(item);
                                    }
                                    // A new adapter over the full list is attached only after
                                    // every row has parsed.
                                    adapter = new LeaveEncashmentAdapter(listitems, getApplicationContext());
                                    Leaveencashmentrecyclerview.setAdapter(adapter);
                                }
                            }
                            else{
                                // Token rejected: this text is English whatever the language, and
                                // pressing the button finishes the activity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(LeaveEncashment.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access")
                                        .setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                LeaveEncashment.this.finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure the screen stays open with no rows shown and a
                            // generic message taken from resources.
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Home home = new Home();
                        // The language is read again here through getlang rather than reusing the
                        // captured lang.
                        String lang = home.getlang();
                        AlertDialog.Builder builder = new AlertDialog.Builder(LeaveEncashment.this);

                        // Network or HTTP failure: in either language, a dialog that cannot be
                        // dismissed is shown, and its button cancels it and finishes the activity.
                        if(lang.equals("hi")){
                            builder.setTitle("त्रुटि") ;
                            builder.setIcon(R.drawable.error) ;
                            builder.setMessage("कनेक्शन प्राप्त करने में विफल कृपया पुनः प्रयास करें")
                                    .setCancelable(true)
                                    .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            LeaveEncashment.this.finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        }
                        else{
                            builder.setTitle("Error") ;
                            builder.setIcon(R.drawable.error) ;
                            builder.setMessage("Failed to get Connection. Please try again")
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                            LeaveEncashment.this.finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        }

                    }
                });

        // Tagging the request with the activity lets onDestroy cancel it. Volley then skips
        // delivery, so the listeners do not touch the views of a finished activity.
        jsonObjectRequest.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every queued request tagged with this instance, matching the setTag call in the
        // loader.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before the loader runs, because the loader writes the heading
        // straight away.
        setContentView(R.layout.activity_leave_encashment);
        Back_arrow = (TextView) findViewById(R.id.arrow_back) ;
        homebtn = (TextView)findViewById(R.id.home);
        Leaveencashmentdescription = (TextView)findViewById(R.id.leaveencashmentdescription) ;

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LeaveEncashment.this.finish();
            }
        });


        // Created before the loader queues the request, since only the reply appends to it.
        listitems = new ArrayList<>();

        Leaveencashmentrecyclerview = (RecyclerView)findViewById(R.id.encashment_recycler_view);
        Leaveencashmentrecyclerview.setHasFixedSize(true);
        // Only the layout manager is set here. The adapter is attached later, from the reply.
        Leaveencashmentrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        listitems = new ArrayList<>();
        LeaveEncashmentloadrecycler();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts Home on top of this screen without finishing it, so the back key returns
                // here.
                Intent intent = new Intent(LeaveEncashment.this, Home.class);
                startActivity(intent);
            }
        });
    }
}
