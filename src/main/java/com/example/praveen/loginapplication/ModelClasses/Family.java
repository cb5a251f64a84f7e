/*
 * Shows an employee's family members in a list. onCreate prepares an empty RecyclerView and
 * immediately calls family_details, which posts the employee number and token taken from the
 * intent. When both TokenStatus and status are "1", each familyData entry becomes one
 * FamilyListItem, and the whole list goes to a new FamilyRecyclerAdapter in one step. Every other
 * outcome ends in a dialog whose OK closes the screen, except malformed JSON, which only shows a
 * toast.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import com.example.praveen.loginapplication.DataBean.FamilyListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.FamilyRecyclerAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family extends AppCompatActivity {
    private TextView Back_arrow;

    /**
     * Both are read from the intent in family_details: the employee number under the key "string"
     * and the token under "Token". getStringExtra yields null when a key is absent.
     */
    private String salempno = "", Token = "";

    private RecyclerView familyrecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Created once in onCreate and filled only by the response callback. family_details runs once
     * per onCreate, so entries are not added twice.
     */
    private List<FamilyListItem> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listitems = new ArrayList<>();
        familyrecyclerview = (RecyclerView) findViewById(R.id.family_recycler_view);
        // Tells RecyclerView that its own bounds do not change with the adapter's contents, so
        // item changes need no full relayout.
        familyrecyclerview.setHasFixedSize(true);
        familyrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Called only after the list and layout manager exist, because the response callback adds
        // to listitems and sets the adapter on familyrecyclerview.
        family_details();
    }

    private void family_details() {
        // Shown before the request and dismissed first thing in both callbacks.
        final ProgressDialog progressDialog = new ProgressDialog(Family.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", salempno);
            jsonObject.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String URL = UrlMapper.resolveUrl("family_get_fam");
        Log.v("tag", "*****" + URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    // There are two levels of check. For example, TokenStatus "1" with status "0"
                    // gives the no-record dialog, while TokenStatus "0" gives the unauthorized
                    // dialog whatever status holds.
                    if (response.getString("TokenStatus").equals("1")) {
                        if (response.getString("status").equals("1")) {
                            JSONArray jsonArray = response.getJSONArray("familyData");
                            // Server order is kept, so an array of three entries gives three rows
                            // in that order. An empty array gives an adapter with no rows and no
                            // dialog.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                // Every element needs name, relation and dob. If one is missing,
                                // JSONException jumps to the toast; items parsed so far stay in
                                // listitems, but the adapter below is never set, so the list shows
                                // nothing.
                                FamilyListItem item = new FamilyListItem(
                                        o.getString("name"),
                                        o.getString("relation"),
                                        o.getString("dob")
                                );
                                listitems.add(item);
                            }
                            // Built once after the loop rather than per item, so no change
                            // notifications are needed.
                            adapter = new FamilyRecyclerAdapter(listitems, getApplicationContext());
                            familyrecyclerview.setAdapter(adapter);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Family.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(R.string.no_record_found)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        // With no records there is nothing to show, so OK closes
                                        // the screen.
                                        public void onClick(DialogInterface dialog, final int id) {
                                            Family.this.finish();
                                        }
                                    });
                            AlertDialog alert11 = builder.create();
                            alert11.setCancelable(false);
                            alert11.setCanceledOnTouchOutside(false);
                            alert11.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Family.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int id) {
                                        Family.this.finish();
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
                // Any network or HTTP failure reports the connection error. The dialog can only be
                // closed with OK, which also closes the screen.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(Family.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });
        MySingleton.getInstances(Family.this).addToRequestque(jsonObjectRequest);
    }
}
