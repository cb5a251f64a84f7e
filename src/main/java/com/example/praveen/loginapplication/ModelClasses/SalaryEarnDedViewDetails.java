/*
 * Shows the itemised detail lines of one salary earning or deduction for an employee and pay
 * period, with the filter values taken from the launching intent. onCreate binds the views,
 * adjusts the column headers for code EW020, creates the empty item list and then calls
 * earningdeductiondetailslayoutview. That method posts the filter and token as JSON through the
 * shared MySingleton request queue and fills the RecyclerView from the "eddetail" array. Empty
 * results, a rejected token and network failures each end in a blocking alert whose OK button
 * closes the screen. The request is tagged with the activity so that onDestroy can cancel it if it
 * is still pending.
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
import com.example.praveen.loginapplication.DataBean.SalaryEarnDedListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.SalaryEarnDedRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalaryEarnDedViewDetails extends AppCompatActivity {

    /**
     * ew020noofdays and ew020paidunits are alternate column headers; onCreate swaps their
     * visibility only when the edcode extra is EW020.
     */
    private TextView EaringDeductiondetails,homebtn,Back_arrow,ew020noofdays,ew020paidunits;
    private RecyclerView Salaryearndeddetailrecyclerview;
    private RecyclerView.Adapter adapter;
    private List<SalaryEarnDedListItem>listitemsview;
    private String edcode;


    /**
     * Runs once from onCreate, after EaringDeductiondetails, listitemsview and the views are
     * bound, because the code below and the response callback use all of them. With a non-null
     * JSON body, Volley's JsonObjectRequest sends a POST request.
     */
    private void earningdeductiondetailslayoutview() {

        Home h =  new Home();
        h.getlang();
        final ProgressDialog loading = new ProgressDialog(SalaryEarnDedViewDetails.this, R.style.MyAlertDialogStyle);
        loading.setMessage(getString(R.string.loading));
        loading.setCanceledOnTouchOutside(false);
        loading.show();

        Bundle bundle=getIntent().getExtras();
        String empnum=bundle.getString("empno");
        String payperiod=bundle.getString("payperiod");
        // edcde and description are final because the anonymous response listener captures them.
        // edcde is copied into every list item, and description is reused in the empty-result
        // message.
        final String edcde=bundle.getString("edcode");
        final String description=bundle.getString("desc");
        String token = bundle.getString("Token");

        Salaryearndeddetailrecyclerview = (RecyclerView)findViewById(R.id.sal_earn_ded_detail_recycler_view);
        Salaryearndeddetailrecyclerview.setHasFixedSize(true);
        Salaryearndeddetailrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // EaringDeductiondetails is already assigned because onCreate looks it up before calling
        // this method.
        EaringDeductiondetails.setText(description);


        JSONObject params = new JSONObject();

        // On Android, JSONObject.put with a null value removes the key, so any missing extra is
        // left out of the request body instead of being sent as null.
        try {
            params.put("empno",empnum );
            params.put("payperiod",payperiod);
            params.put("edcode",edcde);
            params.put("token",token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String myurl = UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag", "*****" + myurl);

        JsonObjectRequest request = new JsonObjectRequest(myurl, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {


                // Dismissed before parsing, so the spinner closes on every path, including the
                // JSONException toast.
                loading.dismiss();

                try {
                    Log.v("EEE", "AAA" + response);
                    // A missing tokenStatus throws JSONException and shows the toast. Only the
                    // exact string "1" is treated as an authorised reply.
                    String tokenStatus = response.getString("tokenStatus");

                    if (tokenStatus.equals("1")) {
                        JSONArray array = response.getJSONArray("eddetail");

                        // An empty "eddetail" array means there is nothing to list. The alert
                        // names the item through description, and its OK button finishes the
                        // activity.
                        if (array.length() == 0) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(SalaryEarnDedViewDetails.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(getString(R.string.no_detail_available_for) + description)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alert11 = builder.create();
                            // This overrides the builder's setCancelable(true), so the back key
                            // does not dismiss the dialog and only OK closes it.
                            alert11.setCancelable(false);
                            alert11.setCanceledOnTouchOutside(false);
                            alert11.show();

                        }
                            else{


                        // Each element must carry desc, paidUnits, unitsFetchFromCMS, paidAmt and
                        // rate. If a key is missing, getString throws, the loop stops, the toast
                        // appears and no adapter is attached.
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject o = array.getJSONObject(i);

                            SalaryEarnDedListItem item = new SalaryEarnDedListItem(

                                    o.getString("desc"),
                                    o.getString("paidUnits"),
                                    o.getString("unitsFetchFromCMS"),
                                    o.getString("paidAmt"),
                                    o.getString("rate"),
                                    edcde

                            );

                            // listitemsview is created in onCreate and is only appended to here,
                            // never cleared.
                            listitemsview.add(item);
                        }

                        // The adapter is built after every item has been added, so no change
                        // notification is needed.
                        adapter = new SalaryEarnDedRecyclerAdapter(listitemsview, getApplicationContext());


                        Salaryearndeddetailrecyclerview.setAdapter(adapter);

                            }

                    }
                    else {
                        // Any tokenStatus other than "1" gets this alert, and its OK button
                        // finishes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SalaryEarnDedViewDetails.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                        finish();
                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Volley calls this on network or HTTP failure. The spinner is closed, and the
                // alert's OK button cancels the dialog and then finishes the screen.
                loading.dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(SalaryEarnDedViewDetails.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.setCancelable(false);
                alert11.setCanceledOnTouchOutside(false);
                alert11.show();

            }
        });

        // The tag is the activity itself, which matches the cancelAll(this) call in onDestroy. A
        // cancelled Volley request delivers neither callback, so no dialog is shown on a destroyed
        // activity.
        request.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(request);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels this screen's pending detail request through the same shared queue it was added
        // to.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_earn_ded_view_details);

        ew020paidunits = (TextView) findViewById(R.id.ew020paidunits);
        ew020noofdays = (TextView) findViewById(R.id.ew020noofdays);

        homebtn = (TextView)findViewById(R.id.home);

        Intent i = getIntent();
        Bundle extras = i.getExtras();
        edcode = extras.getString("edcode");

        // The pattern has no regex metacharacters, so matches here acts as an exact comparison
        // with "EW020". For any other code, the layout's default header visibility stays as it is.
        if (edcode.matches("EW020")){

            ew020noofdays.setVisibility(View.VISIBLE);
            ew020paidunits.setVisibility(View.GONE);

        }



        Back_arrow = (TextView)findViewById(R.id.arrow_back);
        EaringDeductiondetails =(TextView)findViewById(R.id.EaringDeductiondetails);

        Salaryearndeddetailrecyclerview = (RecyclerView)findViewById(R.id.sal_earn_ded_detail_recycler_view);
        Salaryearndeddetailrecyclerview.setHasFixedSize(true);
        Salaryearndeddetailrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        // Must exist before the fetch on the next line, because the response listener appends to
        // it.
        listitemsview = new ArrayList<>();

        earningdeductiondetailslayoutview();


        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Starts Home without finishing this activity, so this screen stays in the back
                // stack.
                Intent i = new Intent(SalaryEarnDedViewDetails.this, Home.class);
                startActivity(i);

            }
        });


    }
}
