/*
 * Shows the line items of one supplementary bill, with a heading naming the bill's month. onCreate
 * binds the views, then calls SupplementaryDetailsloadrecycler, which copies the employee number,
 * bill number, token and month from the Intent extras into fields and POSTs a JSON body with
 * Volley. onCreate then calls settingdescription, which builds the heading from the month field
 * just filled. A response with tokenStatus "1" maps each entry of supplyBillDetailDataBean to a
 * SupplementaryDetailsListItem, taking the Hindi or English description by language, and attaches
 * a SupplementaryDetailsAdapter. An empty array, a rejected token or a network error ends in a
 * dialog whose OK closes the screen.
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
import com.example.praveen.loginapplication.DataBean.SupplementaryDetailsListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.SupplementaryDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *Functionality : Shows the items of the selected supplementary bill
 *with description, payperiod and amount.
 */

public class SupplementaryDetails extends AppCompatActivity {

    private TextView Back_arrow;
    /**
     * salempno, billno and Token are read only to build the request body.
     */
    private String salempno = "";
    private String billno = "";
    private String Token = "";
    /**
     * Holds the "month" extra; settingdescription needs at least six characters, with the year in
     * the first four and the month number in the next two.
     */
    private String payperiod = "";

    private TextView supplementary_details_description;
    private RecyclerView supplementarydetailsrecyclerview;
    private RecyclerView.Adapter adapter;

    private    TextView homebtn;

    /**
     * Created in onCreate before the request is sent; the response listener appends to it.
     */
    private List<SupplementaryDetailsListItem> listitems;



    /**
     * Fills the fields synchronously before the request is queued. That lets settingdescription,
     * called right after, use payperiod even though the list itself arrives later.
     */
    private void SupplementaryDetailsloadrecycler() {

        Home objhome= new Home();
        final String lang = objhome.getlang();

        final ProgressDialog progressDialog = new ProgressDialog(SupplementaryDetails.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // getExtras() returns null if the Intent carries no extras, and the getString calls would
        // then throw. A key missing from the bundle leaves its field null, and JSONObject.put with
        // a null value removes that key from the body.
        Bundle getdetails = getIntent().getExtras();
        salempno = getdetails.getString("empno");
        billno = getdetails.getString("billno");
        Token = getdetails.getString("Token");
        payperiod = getdetails.getString("month");

        JSONObject obtjsonsupplementarydetails = new JSONObject();
        try {
            obtjsonsupplementarydetails.put("empno", salempno);
            obtjsonsupplementarydetails.put("billno", billno);
            obtjsonsupplementarydetails.put("token", Token);


        } catch (Exception e) {
        }

        String url = UrlMapper.resolveUrl("supp_bill_detail");

        Log.v("tag", "*****" + url);


        // With a non-null JSON body, Volley sends a POST; both listeners run on the main thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, obtjsonsupplementarydetails, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Dismissed before parsing, so a JSONException cannot leave the progress dialog on
                // screen.
                progressDialog.dismiss();

                try {
                    progressDialog.dismiss();

                    Log.v("EEE", "AAA" + response);

                    // Only the exact string "1" counts as a valid token. A missing tokenStatus
                    // throws and is only logged, leaving the list empty with no message.
                    String tokenstatus = response.getString("tokenStatus");
                    if (tokenstatus.equals("1")) {

                        JSONArray salarydetailarraylist = response.getJSONArray("supplyBillDetailDataBean");
                        // An empty array means the bill has no items; OK on the dialog finishes
                        // the activity.
                        if (salarydetailarraylist.length() == 0) {

                            final AlertDialog.Builder alertalarm = new AlertDialog.Builder(SupplementaryDetails.this);
                            alertalarm.setTitle(R.string.alert);
                            alertalarm.setMessage(R.string.no_recovery_available_for_supplemantary)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            finish();


                                        }
                                    });

                            AlertDialog alert = alertalarm.create();
                            // Overrides the builder's setCancelable(true), so only the OK button
                            // can close this dialog.
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();


                        } else {
                            // Every entry needs payperiod and amount, plus the description key for
                            // the current language. One missing key throws, keeping the items
                            // already added but never attaching the adapter.
                            for (int i = 0; i < salarydetailarraylist.length(); i++) {

                                JSONObject resultobj = salarydetailarraylist.getJSONObject(i);
                                // "hi" takes hindiDesc and any other language takes desc, so only
                                // the description key for the current language has to be present.
                                if(lang.equals("hi"))
                                {
                                    SupplementaryDetailsListItem listitem = new SupplementaryDetailsListItem(

                                            resultobj.getString("hindiDesc"),
                                            resultobj.getString("payperiod"),
                                            resultobj.getString("amount")

                                    );
                                    listitems.add(listitem);

                                }
                                else
                                {


                                SupplementaryDetailsListItem listitem = new SupplementaryDetailsListItem(

                                        resultobj.getString("desc"),
                                        resultobj.getString("payperiod"),
                                        resultobj.getString("amount")

                                );
                                listitems.add(listitem);
                                }
                            }


                            // Attached only after the whole array has been read, so all items
                            // appear at once.
                            adapter = new SupplementaryDetailsAdapter(listitems, getApplicationContext());
                            supplementarydetailsrecyclerview.setAdapter(adapter);
                        }

                    } else {


                        // Any tokenStatus other than "1" lands here; this text is fixed English
                        // whatever the language.
                        final AlertDialog.Builder alertalarm = new AlertDialog.Builder(SupplementaryDetails.this);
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

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Home obj = new Home();
                obj.getlang();
                final AlertDialog.Builder alertalarm = new AlertDialog.Builder(SupplementaryDetails.this);
                 // As on the other paths, the progress dialog is dismissed before the error dialog
                 // shows; OK cancels the dialog and finishes the activity.
                 progressDialog.dismiss();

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

        // Queued through MySingleton; the listeners above run when the request completes or fails.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);


    }

    /**
     * Builds the heading from payperiod and must run after SupplementaryDetailsloadrecycler has
     * set that field. A payperiod shorter than six characters throws
     * StringIndexOutOfBoundsException, and a null one throws NullPointerException. Month text
     * outside 01–12 leaves the heading unchanged and shows a month_invalid toast instead.
     */
    private void settingdescription() {
        // payperiod holds the year followed by the month (yyyyMM)
        String gettingmonth = payperiod.substring(4,6);
        // For a payperiod such as "YYYY07", gettingyear is "YYYY" and gettingmonth is "07", which
        // selects the JULY branch below.
        String gettingyear =payperiod.substring(0,4);
        Home objhome= new Home();
        // Read again here rather than passed in, so the heading and the list rows each take the
        // language at the moment they are built.
        final String lang = objhome.getlang();
        // matches() treats its argument as a regular expression that must cover the whole string,
        // so a two-digit literal acts as an exact comparison; a month written as "1" without the
        // leading zero matches no branch.
        if(gettingmonth.matches("01")){
            if (lang.equals("hi")){
                // The Hindi text puts the year before the month name, while the English text puts
                // it after the upper-case month abbreviation.
                supplementary_details_description.setText(gettingyear.substring(0,4)+" जनवरी महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of JAN "+gettingyear.substring(0,4));
            }
        }
        else if(gettingmonth.matches("02")){
            if (lang.equals("hi")){
             supplementary_details_description.setText(gettingyear.substring(0,4)+" फरवरी महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of FEB "+gettingyear.substring(0,4));
            }
        }
        else if(gettingmonth.matches("03"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" मार्च महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of MAR "+gettingyear.substring(0,4));
            }

        }
        else if(gettingmonth.matches("04"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" अप्रैल महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of APR "+gettingyear.substring(0,4));
            }
        }
        else if (gettingmonth.matches("05"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" मई महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of MAY "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("06"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" जून महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of JUN "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("07"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" जुलाई महीने के लिए भुगतान विवरण");
            }
            else
            {
                // The one English month spelled with four letters instead of three.
                supplementary_details_description.setText("Payment Details for month of JULY "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("08"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" अगस्त महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of AUG "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("09"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" सितंबर महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of SEP "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("10"))
        {
            if (lang.equals("hi")){
                supplementary_details_description.setText(gettingyear.substring(0,4)+" अक्टूबर महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of OCT "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("11"))
        {
            if (lang.equals("hi")){
              supplementary_details_description.setText(gettingyear.substring(0,4)+" नवंबर महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of NOV "+gettingyear.substring(0,4));
            }

        }
        else if (gettingmonth.matches("12"))
        {
            if (lang.equals("hi")){
               supplementary_details_description.setText(gettingyear.substring(0,4)+" दिसंबर महीने के लिए भुगतान विवरण");
            }
            else
            {
                supplementary_details_description.setText("Payment Details for month of DEC "+gettingyear.substring(0,4));
            }

        }
        else
            Toast.makeText(getApplicationContext(), R.string.month_invalid, Toast.LENGTH_LONG).show();



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplementary_details);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        homebtn = (TextView) findViewById(R.id.home);

        // Finishes this screen, returning to whatever activity started it.
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();


            }
        });


        // Must exist before SupplementaryDetailsloadrecycler queues the request, because its
        // listener appends here.
        listitems = new ArrayList<SupplementaryDetailsListItem>();
        supplementarydetailsrecyclerview = (RecyclerView)findViewById(R.id.supplementary_details_recycler_view);
        // Tells RecyclerView that adapter changes won't alter its own size, so it can skip
        // re-measuring itself.
        supplementarydetailsrecyclerview.setHasFixedSize(true);
        supplementarydetailsrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Must be bound before settingdescription runs two calls later, or setting its text would
        // throw.
        supplementary_details_description = (TextView)findViewById(R.id.supplementary_details_description);

        // Order matters: this call fills payperiod, which settingdescription reads next; the list
        // itself fills in later when the response arrives.
        SupplementaryDetailsloadrecycler();
        settingdescription();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts Home on top without finishing this screen.
                Intent intent = new Intent(SupplementaryDetails.this,Home.class);
                startActivity(intent);


            }
        });

    }
}
