/*
 * Shows the repayment history of one loan for one employee. onCreate binds the views, creates the
 * empty item list and then calls loanlayoutview. That method reads the employee number, code,
 * reference number, description and token from the launching intent and posts them as a JSON body
 * through a Volley request on the MySingleton queue, with a progress dialog showing until a reply
 * or error arrives. A reply whose tokenStatus is "1" fills the list from loanDetailBean and
 * attaches an adapter. An empty array, any other status or a network error shows an alert whose OK
 * button closes the screen.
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
import com.example.praveen.loginapplication.DataBean.LoanDetailListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.LoanDetailAdapterInflaterView;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanDetailsView extends AppCompatActivity {
    private TextView Back_arrow, loandescription;
    private TextView homebtn;
    /**
     * Created in onCreate before the request is sent; the response handler appends one row per
     * history entry to it.
     */
    private List<LoanDetailListItem> listitemsview;
    private RecyclerView.Adapter adapter;
    private RecyclerView loandetailrecyclerview;
    /**
     * These five fields start as empty strings and are overwritten from the intent extras;
     * Bundle.getString gives null for any key the caller did not supply.
     */
    private String salempno = "";
    private String referenceno = "";
    private String code = "";
    private String description = "";
    private String Token = "";

    /**
     * Builds and queues the request; the UI work happens later in the callbacks, after onCreate
     * has returned.
     */
    private void loanlayoutview() {

        new Home().getlang();
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Precondition: the launching intent must carry extras, or extras is null and the reads
        // below throw.
        Bundle extras = getIntent().getExtras();
        salempno = extras.getString("empno");
        code = extras.getString("code");
        referenceno = extras.getString("refno");
        description = extras.getString("desc");
        Token = extras.getString("Token");
        loandetailrecyclerview = (RecyclerView) findViewById(R.id.loan_detail_recycler_view);
        loandetailrecyclerview.setHasFixedSize(true);
        loandetailrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Relies on loandescription already being bound in onCreate.
        loandescription.setText(description);
        JSONObject jsonBody = new JSONObject();
        try {

            // The body keys are empno, edcode, refno and token; the "code" extra is sent under the
            // name edcode.
            jsonBody.put("empno", salempno);
            jsonBody.put("edcode", code);
            jsonBody.put("refno", referenceno);
            jsonBody.put("token", Token);


        } catch (Exception e) {
            // A failed put is only logged, and the request is still sent with whatever keys were
            // added.
            e.printStackTrace();

        }
        // resolve the service URL for the loan recovery history request
        String url = UrlMapper.resolveUrl("loan_get_loan");
        Log.v("tag", "*****" + url);
        // With a non-null body this Volley constructor sends a POST, and both listeners run on the
        // main thread.
        JsonObjectRequest jsonobjectrequest = new JsonObjectRequest(url, jsonBody, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    progressDialog.dismiss();
                    Log.v("EEE", "AAA" + response);
                    // A missing tokenStatus key throws JSONException and lands in the catch below,
                    // which shows a toast.
                    String status = response.getString("tokenStatus");
                    if (status.equals("1")) {


                        JSONArray array1 = response.getJSONArray("loanDetailBean");
                        // An empty history still counts as success, but the user is told nothing
                        // exists for this description and the screen closes on OK.
                        if (array1.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoanDetailsView.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(getString(R.string.no_recovery_history_available_for) + description).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            // Calling setCancelable(false) on the dialog overrides the builder's
                            // true, so Back cannot dismiss it and only OK (which finishes) can.
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            for (int i = 0; i < array1.length(); i++) {

                                JSONObject obj1 = array1.getJSONObject(i);
                                // Each entry needs payperiod, amount, instalmentNo and balance. If
                                // one is missing, the loop stops with earlier rows already added,
                                // and no adapter is set.
                                LoanDetailListItem item = new LoanDetailListItem(obj1.getString("payperiod"), obj1.getString("amount"), obj1.getString("instalmentNo"), obj1.getString("balance"));
                                listitemsview.add(item);
                            }

                            // The adapter is created once, after the loop, over the complete list.
                            adapter = new LoanDetailAdapterInflaterView(listitemsview, getApplicationContext());
                            loandetailrecyclerview.setAdapter(adapter);
                        }
                    } else {
                        // Any status other than "1" is treated as rejected access; these texts are
                        // literals, not string resources.
                        AlertDialog.Builder builder = new AlertDialog.Builder(LoanDetailsView.this);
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
                    // After a parse failure, the progress dialog is already gone and the screen
                    // stays open, empty, with only this toast.
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers timeouts, no connection and error HTTP codes, all with the same alert
                // that closes the screen.
                progressDialog.dismiss();
                new Home().getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(LoanDetailsView.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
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

        // The shared queue runs the request off the main thread and delivers it to one of the two
        // listeners.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonobjectrequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loandetailinflaterview);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        loandescription = (TextView) findViewById(R.id.loandescription);
        homebtn = (TextView) findViewById(R.id.home);
        loandetailrecyclerview = (RecyclerView) findViewById(R.id.loan_detail_recycler_view);
        loandetailrecyclerview.setHasFixedSize(true);
        // The list must be created before loanlayoutview runs, because the response handler adds
        // to it.
        loandetailrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailsView.this.finish();
            }
        });
        listitemsview = new ArrayList<>();
        loanlayoutview();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home is started on top without finishing this activity, so it stays in the back
                // stack.
                Intent i = new Intent(LoanDetailsView.this, Home.class);
                startActivity(i);
            }
        });
    }
}
