/*
 * Shows a quarter-rent or water-rent breakdown for one employee and pay period. onCreate picks the
 * heading from the "edcode" extra and calls rentloadrecycler. That method posts empno, payperiod,
 * edcode and token to the "sal_ed_get_sal" endpoint through the MySingleton queue. An accepted
 * token with rows in "qtrdata" fills the RecyclerView through RentAdapter. No rows, a rejected
 * token or a network error each show a non-cancellable dialog whose OK button finishes the screen.
 * The request is tagged with the activity so that onDestroy can cancel it.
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
import com.example.praveen.loginapplication.DataBean.RentListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.RentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Rent extends AppCompatActivity {

    private RecyclerView rentrecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Collects one RentListItem per qtrdata row; the adapter is built once, after all rows are
     * parsed.
     */
    private List<RentListItem> listitems;
    private String salempno, Token;
    private TextView Back_arrow, rentdescription,homebtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        rentdescription = (TextView) findViewById(R.id.rentdescription);
        homebtn = (TextView)findViewById(R.id.home);

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listitems = new ArrayList<>();
        rentrecyclerview = (RecyclerView) findViewById(R.id.quarterrent_recycler_view);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so it
        // can skip re-measuring when items change.
        rentrecyclerview.setHasFixedSize(true);
        rentrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems = new ArrayList<>();

        // The launching intent must supply edcode; calling matches on a null value throws.
        String edcode = getIntent().getStringExtra("edcode");



        // Neither code contains regex metacharacters, so matches acts as a whole-string equality
        // test; any other code keeps the layout's default heading.
        if (edcode.matches("RQH00")) {
            rentdescription.setText(R.string.quarter_rent);
        } else if (edcode.matches("RQW00")) {
            rentdescription.setText(R.string.water_rent);


        }

        rentloadrecycler();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Rent.this,Home.class);
                startActivity(i);
            }
        });
    }


    private void rentloadrecycler() {

        Home home = new Home();
        home.getlang();

        final ProgressDialog progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // All four request values come from the launching intent; Token is sent under the key
        // "token" for the server's session check.
        salempno = getIntent().getStringExtra("empno");
        Token = getIntent().getStringExtra("Token");
        String payperiod = getIntent().getStringExtra("payperiod");
        final String edcode = getIntent().getStringExtra("edcode");
        Log.v("Svsbsb","agsebsb"+ edcode);


        JSONObject request = new JSONObject();

        try {
            request.put("empno", salempno);
            request.put("payperiod", payperiod);
            request.put("edcode", edcode);
            request.put("token", Token);

        } catch (Exception e) {
            e.printStackTrace();
        }


        String Url =  UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+ Url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Url, request,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog.dismiss();
                        try {
                            Log.v("EEE","AAA"+ response);
                            String tokenStatus = response.getString("tokenStatus");

                            // tokenStatus "1" means the token was accepted; every other value
                            // takes the UnAuthorized Access branch below.
                            if(tokenStatus.equals("1")) {
                                JSONArray rent = response.getJSONArray("qtrdata");
                                Log.v("adv","Ava"+ rent);
                                // An empty qtrdata shows a code-specific message; for an edcode
                                // other than RQH00 or RQW00 no dialog appears and the list stays
                                // empty.
                                if (rent.length() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Rent.this);
                                    Log.v("ADvadva","avaveav"+ edcode);
                                    if (edcode.matches("RQH00")) {
                                        builder.setTitle(R.string.alert);
                                        builder.setMessage(R.string.no_details_available_for_quarter_rent)
                                                .setCancelable(true)
                                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        // setCancelable(false) on the built dialog overrides the
                                        // builder's setCancelable(true), so back cannot dismiss it
                                        // and OK, which finishes, is the only exit.
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    } else if (edcode.matches("RQW00")) {
                                        builder.setTitle(R.string.alert);
                                        builder.setMessage(R.string.no_details_available_for_water_rent)
                                                .setCancelable(true)
                                                .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    public void onClick(final DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }
                                } else {


                                for (int i = 0; i < rent.length(); i++) {

                                    JSONObject json = rent.getJSONObject(i);

                                    // Argument order must match the RentListItem constructor: rly,
                                    // station, colony, qtrNo, qtrType, rent. Each key must be
                                    // present or getString throws into the catch below.
                                    RentListItem rentListItem = new RentListItem(

                                            json.getString("rly"),
                                            json.getString("station"),
                                            json.getString("colony"),
                                            json.getString("qtrNo"),
                                            json.getString("qtrType"),
                                            json.getString("rent"));


                                    listitems.add(rentListItem);
                                }

                                adapter = new RentAdapter(listitems, getApplicationContext());
                                rentrecyclerview.setAdapter(adapter);
                                }

                            }else{
                                AlertDialog.Builder builder = new AlertDialog.Builder(Rent.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access")
                                        .setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();

                            }


                        }catch(JSONException e){


                            e.printStackTrace();
                            // Malformed JSON, such as a missing tokenStatus key, leaves an empty
                            // list and shows a toast without finishing the screen.
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(Rent.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancels the dialog and then finishes, so a network failure
                                // returns the user to the previous screen.
                                dialog.cancel();
                                finish();
                            }
                        }
                );
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();

            }
        });

        // The activity instance is the tag that onDestroy passes to cancelAll, so only this
        // screen's pending request is dropped.
        jsonObjectRequest.setTag(this);
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops Volley from delivering the response listeners after the activity
        // is destroyed, so no dialog is shown on a finished activity.
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }

}
