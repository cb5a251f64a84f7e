/*
 * Shows an employee's child education allowance entries for one pay period in a list. onCreate
 * binds the views and creates the list, then calls childEducationAllowanceloadrecycler. That
 * method reads the employee number, token, pay period and code from the launching Intent, sets a
 * localized heading from the pay period, and posts them as JSON to the resolved endpoint. The
 * response callback either fills the RecyclerView through ChildEducationAdapter or shows a
 * blocking dialog whose button closes the screen, and network errors do the same. The loader
 * relies on the views and the list already being set up, because the heading and the callback use
 * them.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.example.praveen.loginapplication.DataBean.ChildEducationListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.ChildEducationAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChildEducation extends AppCompatActivity {
    /**
     * Back_arrow closes this screen, homebtn opens Home, and childeducation_name holds the
     * month-and-year heading that the loader sets.
     */
    private TextView homebtn, Back_arrow,childeducation_name;
    //a list to store the child education items
    private List<ChildEducationListItem> listitems ;

    //the recyclerview
    private RecyclerView ChildAllowancerecyclerview;
    /**
     * Request values copied from the launching Intent's extras on each load; payperiod is expected
     * as year then month, for example "201904".
     */
    private String payperiod,edcode,Token,salempno;
    /**
     * Assigned only when the response holds at least one entry that parses fully; it stays null
     * when the result is empty or parsing fails.
     */
    private RecyclerView.Adapter adapter;


    /**
     * Builds the heading and the request body, then queues a network call whose callbacks finish
     * the work. It returns before any data arrives, so the progress dialog is what blocks the user
     * until one of the callbacks dismisses it.
     */
    private void childEducationAllowanceloadrecycler() {
        // The language code is compared against "hi" to choose Hindi or English text here and in
        // the empty-result dialog; the error callback reads it again for itself.
        String lang = new Home().getlang();


        // A touch outside does not close it; both the success and error callbacks dismiss it
        // first, so it does not outlive the request.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Each extra is null if the caller did not supply it; payperiod must be present and at
        // least six characters long, or the substring calls below throw.
        salempno=getIntent().getStringExtra("empno");
        Token=getIntent().getStringExtra("Token");
        payperiod=getIntent().getStringExtra("payperiod");
        edcode=getIntent().getStringExtra("edcode");
        Log.v("acdsc","Aca"+edcode);

        // Characters 0-3 are the year and 4-5 are the month: "201904" gives year "2019" and month
        // "04", which selects the APR heading below.
        String month = payperiod.substring(4, 6);
        String year = payperiod.substring(0, 4);
        // matches takes a regex, but each pattern here is plain digits, so it acts as an exact
        // comparison; "4" or "13" falls through to the final branch.
        if (month.matches("01")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " जनवरी महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of JAN "+year.substring(0, 4));
            }

        } else if (month.matches("02")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " फरवरी महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of FEB "+year.substring(0, 4));
            }

        } else if (month.matches("03")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " मार्च महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of MAR "+year.substring(0, 4));
            }

        } else if (month.matches("04")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " अप्रैल महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of APR "+year.substring(0, 4));
            }

        } else if (month.matches("05")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " मई महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of MAY "+year.substring(0, 4));
            }

        } else if (month.matches("06")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " जून महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of JUN "+year.substring(0, 4));
            }

        } else if (month.matches("07")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " जुलाई महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of JULY "+year.substring(0, 4));
            }

        } else if (month.matches("08")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " अगस्त महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of AUG "+year.substring(0, 4));
            }

        } else if (month.matches("09")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " सितंबर महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of SEP "+year.substring(0, 4));
            }

        } else if (month.matches("10")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " अक्टूबर महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of OCT "+year.substring(0, 4));
            }

        } else if (month.matches("11")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " नवंबर महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of NOV "+year.substring(0, 4));
            }

        } else if (month.matches("12")) {
            if (lang.equals("hi")) {
                childeducation_name.setText(year.substring(0, 4) + " दिसंबर महीने के लिए बाल शिक्षा भत्ता");
            } else {
                childeducation_name.setText("Child Education Allowance for month of DEC "+year.substring(0, 4));
            }

        } else {
            // An unknown month only shows a toast; the heading keeps its layout text and the
            // request is still sent with the same pay period.
            if (lang.equals("hi")) {
                Toast.makeText(getApplicationContext(), "महीना अमान्य", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Month Invalid", Toast.LENGTH_LONG).show();

            }
        }
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // put only fails on a null key or a non-finite number, so the catch does not fire for
        // these string values; a null extra removes its key from the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", salempno);
            jsonObject.put("payperiod", payperiod);
            jsonObject.put("edcode", edcode);
            jsonObject.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // UrlMapper resolves the endpoint from the given key, and the address is logged before
        // use.
        String url = UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag", "*****" + url);

        // With a non-null body and no method argument, Volley sends this as a POST and parses the
        // reply as a JSON object; both listeners run on the main thread, so they can touch views
        // and dialogs directly.
        JsonObjectRequest mApiRequest = new JsonObjectRequest(url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so a JSONException, which is only printed,
                        // does not leave the spinner showing.
                        progressDialog.dismiss();
                        try {

                            Log.v("EEE", "AAA" + response);
                            // Only the exact string "1" counts as a valid token; any other value
                            // leads to the UnAuthorized Access dialog, whose text is English
                            // whatever the language. A missing tokenStatus key throws a
                            // JSONException, and then nothing is shown.
                            String tokenStatus = response.getString("tokenStatus");
                            if (tokenStatus.equals("1")) {
                                //getting the child education details array from the response
                                JSONArray childEducationArray = response.getJSONArray("childEdudetail");
                                Log.v("adv", "Ava" + childEducationArray);
                                // An empty array opens a dialog whose button finishes the
                                // activity, instead of showing an empty list.
                                if (childEducationArray.length() == 0) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChildEducation.this); if (lang.equals("hi")) {
                                        builder.setTitle("चेतावनी");
                                        builder.setMessage("बाल शिक्षा भत्ता के लिए कोई विवरण उपलब्ध नहीं है").setCancelable(true)
                                                .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finish();
                                                    }
                                                });
                                        AlertDialog alert = builder.create();
                                        // Applied to the built dialog, this overrides the
                                        // builder's setCancelable(true), so Back cannot dismiss it
                                        // and the only way out is the button, which calls finish.
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    } else {
                                        builder.setTitle("Alert");
                                        builder.setMessage("No Details Available for Child Education Allowance").setCancelable(true)
                                                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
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
                                } else {
                                    //looping through all the elements in json array
                                    for (int i = 0; i < childEducationArray.length(); i++) {
                                        //getting json object from the json array
                                        JSONObject jsonobject = childEducationArray.getJSONObject(i);
                                        //creating a list item and giving it the values from json object
                                        ChildEducationListItem childEducationItem = new ChildEducationListItem(
                                                jsonobject.getString("relativeId"),
                                                jsonobject.getString("name"),
                                                jsonobject.getString("eduClass"),
                                                jsonobject.getString("finyear"),
                                                jsonobject.getString("hostel"),
                                                jsonobject.getString("relation"),
                                                jsonobject.getString("handicap"),
                                                jsonobject.getString("eligibleAmount"),
                                                jsonobject.getString("paidAmount"),
                                                jsonobject.getString("clamedAmount"));
                                        //adding the item to the list
                                        listitems.add(childEducationItem);
                                    }
                                    //creating adapter object and setting it to recyclerview
                                    adapter = new ChildEducationAdapter(listitems, getApplicationContext());
                                    // The adapter is attached only after every entry parses, and
                                    // each entry needs all ten keys. If getString throws on a
                                    // missing key partway through, the earlier entries stay in
                                    // listitems but nothing is displayed.
                                    ChildAllowancerecyclerview.setAdapter(adapter);
                                }
                            } else {
                                // The token was not accepted, so the screen is closed once the
                                // user acknowledges the message.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChildEducation.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access").setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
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
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure ends here, such as no connection, a timeout or an
                        // error HTTP status; the spinner is dismissed and a message is shown that
                        // closes the screen when acknowledged.
                        progressDialog.dismiss();
                        String lang = new Home().getlang();

                        AlertDialog.Builder builder = new AlertDialog.Builder(ChildEducation.this);
                        if (lang.equals("hi")) {
                            builder.setTitle("त्रुटि");
                            builder.setIcon(R.drawable.error);
                            builder.setMessage("कनेक्शन प्राप्त करने में विफल कृपया पुनः प्रयास करें").setCancelable(true)
                                    .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        } else {
                            builder.setTitle("Error");
                            builder.setIcon(R.drawable.error);
                            // Unlike the Hindi branch, the builder is not set cancelable here, but
                            // alert.setCancelable(false) below gives both branches the same
                            // behaviour.
                            builder.setMessage("Failed to get Connection. Please try again");
                            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        }
                    }
                }
        );
        // Queues the request through MySingleton; nothing is sent before this call, and the
        // callbacks above run when it completes.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(mApiRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the loader runs, because it writes the heading straight away.
        setContentView(R.layout.activity_child_education);
        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        childeducation_name=(TextView)findViewById(R.id.childeducation_name);
        homebtn=(TextView)findViewById(R.id.home);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The list must exist before the load starts, because the response callback adds to it.
        listitems = new ArrayList<>();
        ChildAllowancerecyclerview=(RecyclerView) findViewById(R.id.childeducation_recycler_view);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's content
        // changes.
        ChildAllowancerecyclerview.setHasFixedSize(true);
        ChildAllowancerecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems = new ArrayList<>();
        // Loads every time onCreate runs, including after a configuration change, because no state
        // is saved.
        childEducationAllowanceloadrecycler();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home on top of this screen without finishing it, so Back from Home
                // returns here.
                Intent intent = new Intent(ChildEducation.this,Home.class);
                startActivity(intent);
            }
        });

    }
}
