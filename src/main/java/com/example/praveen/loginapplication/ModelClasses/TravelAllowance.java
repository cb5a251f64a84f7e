/*
 * Shows travel allowance rows for one employee and pay month as a vertical list. onCreate wires
 * the back and home buttons, prepares the RecyclerView, and calls TravelAllowanceloadrecycler.
 * That method reads empno, Token, payperiod and edcode from the launching intent, sets an English
 * or Hindi month heading, and posts the values as JSON through the queue held by MySingleton. The
 * response either fills listitems and attaches a TravelAllowanceAdapter, or shows a dialog whose
 * OK closes the screen. The request is tagged with this activity so that onDestroy can cancel it.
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
import com.example.praveen.loginapplication.DataBean.TravelListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.TravelAllowanceAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelAllowance extends AppCompatActivity {
    private RecyclerView TravelAllowancerecyclerview;
    private RecyclerView.Adapter adapter;
    private TextView Back_arrow, homebtn, travelallowance_name;
    private String salempno, payperiod, edcode, Token;
    /**
     * Holds the rows parsed from the "tadetail" array. It is only appended to, and onCreate
     * triggers a single load.
     */
    private List<TravelListItem> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_allowance);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        travelallowance_name = (TextView) findViewById(R.id.travelallowance_name);
        homebtn = (TextView) findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                                        finish();
            }
        });
        listitems = new ArrayList<>();
        TravelAllowancerecyclerview = (RecyclerView) findViewById(R.id.travel_recycler_view);
        TravelAllowancerecyclerview.setHasFixedSize(true);
        TravelAllowancerecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems = new ArrayList<>();
        // Runs only after the views and listitems exist, because the load writes the heading and
        // the response callback appends to the list.
        TravelAllowanceloadrecycler();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home on top of this screen without finishing this one.
                Intent in=new Intent(TravelAllowance.this,Home.class);
                startActivity(in);
            }
        });
    }

    private void TravelAllowanceloadrecycler() {
        // Compared only with "hi" below: that value gives the Hindi heading, and anything else
        // gives the English one.
        String lang = new Home().getlang();
        // Shown before the request goes out. The first step of both the success and the error
        // callback dismisses it, and an outside touch does not close it.
        final ProgressDialog pd = new ProgressDialog(TravelAllowance.this, R.style.MyAlertDialogStyle);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        Intent iin=getIntent();
        salempno=iin.getStringExtra("empno");
        Token=iin.getStringExtra("Token");
        String payperiod=iin.getStringExtra("payperiod");
        String edcode =iin.getStringExtra("edcode");
        // payperiod must begin with a four-digit year followed by a two-digit month. For example,
        // "201904" gives year "2019" and month "04", which leads to "TA for month of APR 2019". A
        // null extra, or a value shorter than six characters, makes substring throw before any
        // request is sent.
        String month = payperiod.substring(4,6);
        String year = payperiod.substring(0,4);
        // The month is matched whole against "01" to "12". The Hindi headings put the year first,
        // while the English ones put it last.
        if (month.matches("01"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+ " जनवरी महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of JAN " +year.substring(0,4));
            }
        }
        else if(month.matches("02"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" फरवरी महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of FEB "+year.substring(0,4));
            }
        }
        else if(month.matches("03"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" मार्च महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of MAR "+year.substring(0,4));
            }
        }
        else if(month.matches("04"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" अप्रैल महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of APR "+year.substring(0,4));
            }
        }
        else if(month.matches("05"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" मई महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of MAY "+year.substring(0,4));
            }
        }
        else if(month.matches("06"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" जून महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of JUN "+year.substring(0,4));
            }
        }
        else if(month.matches("07"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" जुलाई महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of JULY "+year.substring(0,4));
            }
        }
        else if(month.matches("08"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" अगस्त महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of AUG "+year.substring(0,4));
            }
        }
        else if(month.matches("09"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" सितंबर महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of SEP "+year.substring(0,4));
            }
        }
        else if(month.matches("10"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" अक्टूबर महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of OCT "+year.substring(0,4));
            }
        }
        else if(month.matches("11"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" नवंबर महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of NOV "+year.substring(0,4));
            }
        }
        else if(month.matches("12"))
        {
            if(lang.equals("hi")){
                travelallowance_name.setText(year.substring(0,4)+" दिसंबर महीने के लिए यात्रा भत्ता");

            }else{
                travelallowance_name.setText("TA for month of DEC "+year.substring(0,4));
            }
        }
        else {
            // A month outside 01 to 12 only shows this toast and leaves the heading empty. The
            // request below is still sent.
            Toast.makeText(getApplicationContext(), R.string.month_invalid, Toast.LENGTH_LONG).show();
        }
        // The server reads the field names in this body. A failed put is only logged, and the
        // request goes out with whatever was added.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("empno", salempno);
            jsonRequest.put("payperiod", payperiod);
            jsonRequest.put("edcode", edcode);
            jsonRequest.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The endpoint address is looked up by the key "sal_ed_get_sal" rather than written here.
        String Url = UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+Url);
        // With a non-null body, this Volley constructor sends a POST. Both listeners run on the
        // main thread, so they can update views directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Url,jsonRequest, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
// Dismissed before parsing so the progress dialog goes away even when the JSON handling below
// throws.
pd.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    String tokenStatus =response.getString("tokenStatus");
                    // Any tokenStatus other than "1" is treated as unauthorised and ends in the
                    // dialog that closes the screen. A missing key throws JSONException, which
                    // leads to the toast instead.
                    if (tokenStatus.equals("1")) {
                        JSONArray reponseArray = response.getJSONArray("tadetail");
                        Log.v("adv", "Ava" + reponseArray);
                        // An empty array is not treated as an error: the user gets a notice, and
                        // OK finishes the activity.
                        if (reponseArray.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(TravelAllowance.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(R.string.no_details_for_travel_allowance)

                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();

                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            // Each element must carry all ten keys. If one is missing, getString
                            // throws, which skips the rest of the loop and the adapter set-up, so
                            // nothing is shown.
                            for (int i = 0; i < reponseArray.length(); i++) {
                                JSONObject responsejson = reponseArray.getJSONObject(i);
                                TravelListItem travelListItem = new TravelListItem(responsejson.getString("monthyear"),
                                        responsejson.getString("days20"),
                                        responsejson.getString("amt20"),
                                        responsejson.getString("days30"),
                                        responsejson.getString("amt30"),
                                        responsejson.getString("days70"),
                                        responsejson.getString("amt70"),
                                        responsejson.getString("days100"),
                                        responsejson.getString("amt100"),
                                        responsejson.getString("totalAmt")

                                );
                                listitems.add(travelListItem);
                            }
                            // The adapter is only created after every element has been parsed into
                            // listitems.
                            adapter = new TravelAllowanceAdapter(listitems, getApplicationContext());
                            TravelAllowancerecyclerview.setAdapter(adapter);
                        }
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TravelAllowance.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")

                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    }
                }catch (JSONException E){
                    E.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Handles any request failure Volley reports. It dismisses the progress dialog,
                // and OK both cancels this dialog and finishes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(TravelAllowance.this);
                                pd.dismiss();
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {


                            @Override
                            public void onClick(DialogInterface dialog, int id) {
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

        // Tagging with the activity instance lets onDestroy cancel exactly the requests this
        // screen started.
        jsonObjReq.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjReq);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the tag set in TravelAllowanceloadrecycler stops Volley from delivering a
        // late response, which would otherwise try to show dialogs on a destroyed activity.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
}
