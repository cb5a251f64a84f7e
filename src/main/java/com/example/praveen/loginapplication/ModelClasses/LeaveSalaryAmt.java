/*
 * Shows a list of either leave salary or GIS amounts for one employee, chosen by a flag passed in
 * the Intent extras. onCreate reads the flag, the employee number, the token and two heading
 * texts, sets the heading to match the flag, prepares the RecyclerView, and then calls
 * leavegissalamountloadrecycler. That method posts empno, token and flag through the shared Volley
 * queue. On reply it either fills the list through a new LeaveSalaryDetailAdapter or shows a
 * dialog whose button closes the screen.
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
import com.example.praveen.loginapplication.DataBean.LeaveSalaryDetailsListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.LeaveSalaryDetailAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveSalaryAmt extends AppCompatActivity {

    /**
     * Holds the parsed rows. It is created in onCreate before the request is sent, so the reply
     * can append to it.
     */
    private List<LeaveSalaryDetailsListItem> listitems;

    private RecyclerView leavegisrecyclerview;
    private RecyclerView.Adapter adapter;

    private TextView Back_arrow,homebtn;
    private TextView leavegisdescription,leaveday;
    /**
     * Set from the extras in onCreate and read by the loader, so onCreate must assign them before
     * calling it. flag also selects the heading and the empty-list message.
     */
    private String salempno,Token,flag;


    /**
     * Queues the request and returns at once; results arrive later in the listeners below. This
     * relies on salempno, Token and flag already being set.
     */
    private void leavegissalamountloadrecycler() {

        Home h = new Home();
        final String lang = h.getlang();


        // Stays up until a reply or an error arrives, since both listeners dismiss it first.
        final ProgressDialog progressDialog = new ProgressDialog(LeaveSalaryAmt.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // The body keys are empno, token and flag. A failure in put is only logged, and the
        // request still goes out.
        JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put("empno",salempno);
            jsonBody.put("token",Token);
            jsonBody.put("flag",flag);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint comes from UrlMapper by key. A non-null body makes this constructor send a
        // POST.
        String URL = UrlMapper.resolveUrl("leave_gis_get_leave");
        Log.v("tag", "*****" + URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                URL, jsonBody,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.v("EEE", "AAA" + response);
                            // Only a tokenStatus of "1" shows data. Other values lead to the
                            // unauthorized dialog, and a missing key goes to the catch.
                            if(response.getString("tokenStatus").equals("1")){
                                JSONArray jsonArray = response.getJSONArray("leaveGisData");
                                Log.v("adv", "Ava" + jsonArray);


                                if (jsonArray.length() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(LeaveSalaryAmt.this);

                                    // Only flag "L" gets the leave salary message; every other
                                    // flag, including "G", gets the GIS message. Both dialogs
                                    // finish the activity when the button is pressed.
                                    if(flag.matches("L")){
                                        builder.setTitle(R.string.alert);
                                        builder.setMessage(R.string.no_details_available_for_leave_salary_amount)
                                                .setCancelable(true)
                                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        LeaveSalaryAmt.this.finish();

                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        // Overrides the builder's setCancelable(true), so only the
                                        // button closes the dialog.
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }
                                    else{
                                        builder.setTitle(R.string.alert);
                                        builder.setMessage(R.string.no_details_available_for_gis_amount)
                                                .setCancelable(true)
                                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        LeaveSalaryAmt.this.finish();

                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }


                                } else {
                                    // Each row needs type, amount and leavedays, and the
                                    // activity's flag is passed along with every item. A missing
                                    // key throws and ends the loop before the adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject row = jsonArray.getJSONObject(i);

                                        LeaveSalaryDetailsListItem item = new LeaveSalaryDetailsListItem(

                                                row.getString("type"),
                                                row.getString("amount"),
                                                flag,
                                                row.getString("leavedays")
                                        );
                                        listitems.add(item);
                                    }
                                    // A new adapter is attached only after all rows have parsed.
                                    adapter = new LeaveSalaryDetailAdapter(listitems, getApplicationContext());
                                    leavegisrecyclerview.setAdapter(adapter);
                                }
                            }
                            else{
                                AlertDialog.Builder builder = new AlertDialog.Builder(LeaveSalaryAmt.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access")
                                        .setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                LeaveSalaryAmt.this.finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            }

                        } catch (JSONException e) {
                            // Parse errors are only logged. The spinner is already gone, and no
                            // message or dialog appears, so the list simply stays empty.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure shows an error dialog built from string resources.
                        // Its button cancels the dialog and closes the screen.
                        progressDialog.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(LeaveSalaryAmt.this);

                          /*Alert dialog to inform user Failed to get Connection. Try Again*/
                        builder.setTitle(R.string.error) ;
                        builder.setIcon(R.drawable.error) ;
                        builder.setMessage(R.string.failed_to_get_connection)
                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        LeaveSalaryAmt.this.finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();

                    }
                });

        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_salary_amt);
        Back_arrow = (TextView) findViewById(R.id.arrow_back) ;
        leavegisdescription = (TextView)findViewById(R.id.leavegisdescription);
        leaveday = (TextView)findViewById(R.id.leavedaydetails);
        homebtn = (TextView)findViewById(R.id.home);

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LeaveSalaryAmt.this.finish();
            }
        });

        // getExtras must not be null, and it must hold flag, because matches is called on it
        // below. The token is read under the lowercase key "token".
        Bundle bundlel = getIntent().getExtras();
        flag = bundlel.getString("flag");
        salempno = bundlel.getString("empno");
        Token = bundlel.getString("token");

        String Gistext = bundlel.getString("gisamttext");
        String Leavesaltext = bundlel.getString("Leavesaltext");

        Log.v("sdvsvdv", "advsdvev" + flag );


        // With flag "G", the GIS text is shown and the leave-day view is removed from the layout.
        // Any other flag shows the leave salary text and keeps that view visible.
        if(flag.matches("G"))
        {
            leavegisdescription.setText(Gistext);
            leaveday.setVisibility(View.GONE);
        }
        else
        {

            leavegisdescription.setText(Leavesaltext);
        }


        // Created before the loader is called, since the reply appends to it.
        listitems = new ArrayList<>();

        leavegisrecyclerview = (RecyclerView)findViewById(R.id.leavegis_recycler_view);
        leavegisrecyclerview.setHasFixedSize(true);
        leavegisrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        listitems = new ArrayList<>();
        // Called after the flag and credentials are read, because the request body uses them.
        leavegissalamountloadrecycler();

        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Home without finishing this activity, so the back key returns here.
                Intent intent = new Intent(LeaveSalaryAmt.this, Home.class);
                startActivity(intent);
            }
        });

    }
}
