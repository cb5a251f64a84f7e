/*
 * Shows the employee's leave balances as a list. onCreate prepares the RecyclerView and calls
 * leave_details(), which posts the employee number and token from the launching Intent to the
 * leave endpoint. Each entry of the returned leavedataheader array becomes a LeaveListItem, and
 * the collected list is handed to a new LeaveRecyclerAdapter. An unauthorized token, an empty
 * array or a network failure shows a dialog whose OK closes the screen.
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
import com.example.praveen.loginapplication.DataBean.LeaveListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.LeaveRecyclerAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leave extends AppCompatActivity {
    private TextView Back_arrow, homebtn;

    private String salempno = "", Token = "";

    private RecyclerView leaverecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Filled once per activity instance, since leave_details() is called only from onCreate; it is
     * created before that call so the response listener always has a list to append to.
     */
    private List<LeaveListItem> listitems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        homebtn = (TextView) findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listitems = new ArrayList<>();
        leaverecyclerview = (RecyclerView) findViewById(R.id.leave_recycler_view);
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // a full layout pass when rows change.
        leaverecyclerview.setHasFixedSize(true);
        leaverecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The request is asynchronous, so the list stays empty until the reply arrives; the home
        // listener below is attached before then.
        leave_details();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts Home on top of the current screens without finishing this one.
                Intent intent = new Intent(Leave.this, Home.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches the leave records and fills the list; every outcome is handled in the two Volley
     * listeners below.
     */
    private void leave_details() {
        Home home = new Home();
        home.getlang();
        final ProgressDialog progressDialog = new ProgressDialog(Leave.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // As on the other screens, the extra key "string" holds the employee number.
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");
        JSONObject jh = new JSONObject();
        try {
            jh.put("empno", salempno);
            jh.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String URL = UrlMapper.resolveUrl("leave_get_leave");
        Log.v("tag", "*****" + URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jh, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    // The key here is tokenStatus with a lower-case t; a response without it
                    // throws JSONException and only shows the toast.
                    if (response.getString("tokenStatus").equals("1")) {
                        JSONArray jsonArray = response.getJSONArray("leavedataheader");
                        // An empty array is treated as having no leave record: the user is told
                        // and the activity closes on OK instead of showing an empty list.
                        if (jsonArray.length() == 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Leave.this);
                            builder.setTitle(R.string.alert);
                            builder.setMessage(R.string.no_record_found_for_leave)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, final int id) {
                                            Leave.this.finish();
                                        }
                                    });
                            AlertDialog alert11 = builder.create();
                            alert11.setCancelable(false);
                            alert11.setCanceledOnTouchOutside(false);
                            alert11.show();
                        } else {
                            // Each object must carry all five keys; one missing key throws and
                            // stops the loop before the adapter is set, so nothing is shown even
                            // for rows already read.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject o = jsonArray.getJSONObject(i);
                                LeaveListItem item = new LeaveListItem(
                                        o.getString("leaveType"),
                                        o.getString("leaveob"),
                                        o.getString("leavecredit"),
                                        o.getString("leaveavailed"),
                                        o.getString("leavebalance")
                                );
                                listitems.add(item);
                            }
                            // A new adapter is built over the filled list rather than updating an
                            // existing one, and it is given the application context.
                            adapter = new LeaveRecyclerAdapter(listitems, getApplicationContext());
                            leaverecyclerview.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Leave.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int id) {
                                        Leave.this.finish();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure leaves the screen open with an empty list.
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures close the screen once the user presses OK.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(Leave.this);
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
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }
}
