/*
 * Screen that fetches and lists pension contribution entries for one employee and financial year.
 * onCreate prepares the views and the empty list. It then calls npslayoutview, which posts the
 * employee number, year and token from the launching extras through the shared Volley queue while
 * a progress dialog shows. The response callback fills the list and attaches the adapter. If the
 * data is empty, the token status is not 1 or the request fails, it instead shows a dialog whose
 * OK closes the screen.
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
import com.example.praveen.loginapplication.DataBean.NpsLedgerListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.NpsLedgerRecyclerAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NationalPensionScheme extends AppCompatActivity {
    /**
     * Created in onCreate before the request starts; the response callback only appends to it, so
     * it must exist first.
     */
    private List<NpsLedgerListItem> listitemsview;
    private RecyclerView Npsrecyclerview;
    private RecyclerView.Adapter adapter;
    private TextView Back_arrow;
    private TextView homebtn;

    /**
     * Builds and queues the ledger request; the result arrives later on the callbacks, which
     * update the list and dismiss the progress dialog.
     */
    private void npslayoutview() {

        new Home().getlang();

        // Dismissed at the start of both the success and error callbacks, so it is hidden whatever
        // the server answers.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // Reads the keys empno, finyear and token that NPS puts in the bundle; the request body
        // renames finyear to finYear.
        Bundle bundle = getIntent().getExtras();
        String empno = bundle.getString("empno");
        Log.v("asc", "afa" + empno);
        String finyear = bundle.getString("finyear");
        Log.v("asc", "afa" + finyear);

        String token = bundle.getString("token");
        Npsrecyclerview = (RecyclerView) findViewById(R.id.nps_detail_recycler_view);
        Npsrecyclerview.setHasFixedSize(true);
        Npsrecyclerview.setLayoutManager(new LinearLayoutManager(this));


        JSONObject jsonObject = new JSONObject();

        // If a put fails, the trace is printed and the request is still sent with whatever keys
        // were added.
        try {

            jsonObject.put("empno", empno);

            jsonObject.put("finYear", finyear);

            jsonObject.put("token", token);

        } catch (Exception e) {

            e.printStackTrace();
        }

        final String url = UrlMapper.resolveUrl("nps_get_nps");
        Log.v("tag", "*****" + url);

        // Because a non-null JSON body is passed, Volley sends this as a POST carrying jsonObject,
        // and both listeners run on the main thread.
        JsonObjectRequest npsRequest = new JsonObjectRequest(url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                progressDialog.dismiss();


                try {

                    Log.v("EEE", "AAA" + response);
                     // Any of these throws JSONException: a reply without tokenStatus or data, or
                     // an entry missing one of the four fields below. The catch only prints it, so
                     // the progress dialog is gone but no list or message appears.
                     String tokenstatus=response.getString("tokenStatus");
                     if(tokenstatus.equals("1")) {
                         JSONArray nps = response.getJSONArray("data");

                         // An empty data array is treated as no ledger for that year: the dialog
                         // can be closed only with OK, which finishes this screen.
                         if (nps.length() == 0) {

                             AlertDialog.Builder builder =
                                     new AlertDialog.Builder(NationalPensionScheme.this);
                             builder.setTitle(R.string.alert);
                             builder.setMessage(R.string.nps_data_not_available)
                                     .setCancelable(true)


                                     .setNegativeButton(R.string.ok,
                                             new DialogInterface.OnClickListener() {
                                                 public void onClick(DialogInterface dialog, int id) {
                                                     finish();
                                                 }
                                             });
                             AlertDialog alertDialog = builder.create();
                             //  show alert dialog
                             alertDialog.setCancelable(false);
                             alertDialog.setCanceledOnTouchOutside(false);
                             alertDialog.show();

                         } else {

                             // Each entry becomes one row built from payperiod, govtContribution,
                             // empContribution and source, in that argument order; the adapter is
                             // created once after the loop.
                             for (int i = 0; i < nps.length(); i++) {

                                 JSONObject json = nps.getJSONObject(i);
                                 NpsLedgerListItem npsLedgerListItem = new NpsLedgerListItem(
                                         json.getString("payperiod"),
                                         json.getString("govtContribution"),
                                         json.getString("empContribution"),
                                         json.getString("source"));

                                 listitemsview.add(npsLedgerListItem);


                             }

                             adapter = new NpsLedgerRecyclerAdapter(listitemsview, getApplicationContext());
                             Npsrecyclerview.setAdapter(adapter);
                         }

                     }else
                     {
                         // Any tokenStatus other than the string 1 ends here, and OK closes the
                         // screen.
                         AlertDialog.Builder builder =
                                 new AlertDialog.Builder(NationalPensionScheme.this);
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
                         //  show alert dialog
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
                progressDialog.dismiss();

               new Home().getlang();



                // Network or server failure: OK cancels the dialog and finishes this screen,
                // returning to the previous one.
                AlertDialog.Builder builder = new AlertDialog.Builder(NationalPensionScheme.this);
                //  Set Title
                builder.setTitle(R.string.error);
                //  Set icon
                builder.setIcon(R.drawable.error);
                //  Set message
                builder.setMessage(R.string.failed_to_get_connection);
                //  Set ok button
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });
                //  create dialog
                AlertDialog alertDialog = builder.create();
                //  show dialog
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();


            }
        });
        // Queued on the single app-wide queue from MySingleton, which was built from the
        // application context.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(npsRequest);
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_national_pension_scheme);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        homebtn = (TextView) findViewById(R.id.home);
        Npsrecyclerview = (RecyclerView) findViewById(R.id.nps_detail_recycler_view);
        Npsrecyclerview.setHasFixedSize(true);
        Npsrecyclerview.setLayoutManager(new LinearLayoutManager(this));



        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        listitemsview = new ArrayList<>();

        npslayoutview();


        // Opens Home on top of this screen without finishing it or setting intent flags.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NationalPensionScheme.this, Home.class);

                startActivity(intent);

            }
        });


    }
}
