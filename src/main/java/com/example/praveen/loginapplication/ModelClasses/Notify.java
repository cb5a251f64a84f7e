/*
 * Screen that fetches and lists notification messages for one employee. onCreate wires the views
 * and creates the empty list. It then calls Notificationloadrecycler, which posts the employee
 * number and token from the launching intent through the shared Volley queue while a progress
 * dialog shows. Messages are read in the language returned by Home.getlang: Hindi ones for hi,
 * English ones otherwise. An empty list shows a placeholder image and text instead of the
 * recycler.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.NotificationListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.NotificationAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Notify extends AppCompatActivity {

    private TextView Back_arrow;
    private RecyclerView Notificationrecyclerview;
    private RecyclerView.Adapter adapter;
    /**
     * Created in onCreate before the request is queued; the response callback only appends to it.
     */
    private List<NotificationListItem> listitems;
    private ImageView nonotification;
    private TextView no_notification_text;
    private TextView homebtn;

    /**
     * Sends the notification request and returns at once; the listeners fill the list or show a
     * dialog when the reply comes.
     */
    private void Notificationloadrecycler() {


        // The language is read once here, before the request, and the callback uses that value for
        // every message.
        String lang = new Home().getlang();

        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        // Extras are read under empno and Token; a missing extra leaves that key out of the body,
        // since JSONObject.put with a null value removes the mapping.
        String empno = getIntent().getStringExtra("empno");
        String token = getIntent().getStringExtra("Token");



        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("empno", empno);
            jsonObject.put("token", token);

        } catch (Exception e) {

            e.printStackTrace();
        }


        // The endpoint is looked up in UrlMapper under this exact key spelling.
        final String url = UrlMapper.resolveUrl("notifiy_url");

        Log.v("tag", "*****" + url);

        JsonObjectRequest listofnotification = new JsonObjectRequest(url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.v("tag", "*****" + response);


                try {
                    // Dismissed first, so the progress dialog goes away even when parsing below
                    // throws.
                    progressDialog.dismiss();

                        String tokenstatus=response.getString("tokenStatus");
                        // Only the string 1 counts as a valid token; anything else shows
                        // UnAuthorized Access, and OK closes the screen. A missing tokenStatus or
                        // notificationData throws JSONException, which is only printed.
                        if(tokenstatus.equals("1")) {
                            Log.v("GHJHGS", "cadhc" + response);

                            JSONArray notification = response.getJSONArray("notificationData");
                            Log.v("adv", "Ava" + notification);

                            // With no messages, the recycler is hidden and the placeholder image
                            // and text found in onCreate are shown. Otherwise the placeholders
                            // keep whatever visibility the layout gives them.
                            if (notification.length() == 0) {
                                Notificationrecyclerview.setVisibility(View.GONE);

                                nonotification.setVisibility(View.VISIBLE);
                                no_notification_text.setVisibility(View.VISIBLE);

                            } else {
                                for (int i = 0; i < notification.length(); i++) {

                                    // For lang hi each row is the hindiMsg field; for any other
                                    // value it is the englishMsg field. E.g. with lang en only
                                    // englishMsg is read, so an item lacking it throws and no list
                                    // is shown.
                                    if (lang.equals("hi")) {
                                        JSONObject json = notification.getJSONObject(i);
                                        NotificationListItem notificationListItem = new NotificationListItem(
                                                json.getString("hindiMsg"));

                                        listitems.add(notificationListItem);


                                    } else {

                                        JSONObject json = notification.getJSONObject(i);
                                        NotificationListItem notificationListItem = new NotificationListItem(
                                                json.getString("englishMsg"));

                                        listitems.add(notificationListItem);

                                    }
                                }

                                // The adapter is built once, after all rows are added.
                                adapter = new NotificationAdapter(listitems, getApplicationContext());
                                Notificationrecyclerview.setAdapter(adapter);

                            }
                        }else
                        {
                            AlertDialog.Builder builder =
                                    new AlertDialog.Builder(Notify.this);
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


                } catch (JSONException e) {

                    e.printStackTrace();


                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                progressDialog.dismiss();

                // Unlike the token dialog, OK here only dismisses, leaving the screen open with an
                // empty list.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(Notify.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)


                        .setNegativeButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                //  show alert dialog
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }

        });
        // Uses the shared queue from MySingleton, so requests from every screen go through one
        // Volley queue.
        MySingleton.getInstances(this).addToRequestque(listofnotification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);


        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        Notificationrecyclerview = (RecyclerView) findViewById(R.id.notification_recycler_view);
        Notificationrecyclerview.setHasFixedSize(true);
        Notificationrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        nonotification = (ImageView) findViewById(R.id.nonotification);
        no_notification_text = (TextView) findViewById(R.id.no_notification_text);


        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        listitems = new ArrayList<>();

        Notificationloadrecycler();

    }
}
