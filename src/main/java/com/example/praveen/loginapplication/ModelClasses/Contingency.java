/*
 * Shows an employee's contingency allowance entries for one pay period. onCreate wires the buttons
 * and the list, then calls ContingencyAllowanceloadrecycler. That method reads empno, Token,
 * payperiod and edcode from the launching intent, writes a heading for the period in Hindi or
 * English, and posts the four values to the sal_ed_get_sal endpoint through Volley. The success
 * callback either fills listitems and attaches a ContigencyAdapter, or shows a dialog whose button
 * closes the activity. The error callback shows a connection dialog that also closes it.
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
import com.example.praveen.loginapplication.DataBean.ContigencyListItem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.ContigencyAdapter;

import app.api.UrlMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contingency extends AppCompatActivity {

    /**
     * Employee number and session token, copied from the intent extras when the load runs and sent
     * in the request body.
     */
    private String salempno;
    private String Token;
    private String payperiod;
    private String edcode;
    private TextView contingencydescription;
    /**
     * Rows for the adapter. It is created empty in onCreate before the load starts, and only the
     * response callback appends to it.
     */
    private List<ContigencyListItem> listitems;
    private RecyclerView contingencyrecyclerview;
    private RecyclerView.Adapter adapter;
    private TextView  Back_arrow;

    /**
     * Shows a progress dialog, writes the heading from payperiod, builds the JSON body and queues
     * one request, then returns; results arrive later in the two listeners. The intent must carry
     * a payperiod of at least six characters, or substring throws before any request is made.
     */
    private void ContingencyAllowanceloadrecycler() {

        // The language code from Home picks the text. Only "hi" gets Hindi; any other value gets
        // English.
        Home hm=new Home();
        final String lang=hm.getlang();
        // Both callbacks dismiss this first, so it covers the whole network wait.
        // setCanceledOnTouchOutside(false) stops a stray tap from hiding it early.
        final ProgressDialog progressbar=new ProgressDialog(Contingency.this,R.style.MyAlertDialogStyle);
        progressbar.setMessage(getString(R.string.loading));
        progressbar.setCanceledOnTouchOutside(false);
        progressbar.show();
        salempno=getIntent().getStringExtra("empno");
        Token=getIntent().getStringExtra("Token");
        final String payperiod=getIntent().getStringExtra("payperiod");
        final String edcode=getIntent().getStringExtra("edcode");

        // payperiod is read as year then month. For a value shaped YYYYMM, substring(0,4) gives
        // the four year characters and substring(4,6) gives the two month characters.
        String month =payperiod.substring(4,6);
        String year=payperiod.substring(0,4);

        // matches takes a regular expression, but each pattern here is two plain digits. It
        // therefore succeeds only on an exact month string from 01 to 12, and the chain picks that
        // month's name for the heading.
        if(month.matches("01"))
        {
            if(lang.equals("hi")) {
                // The Hindi text puts the year before the month phrase; the English text appends
                // it after the month abbreviation.
                contingencydescription.setText(year.substring(0, 4)+" जनवरी के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of JAN " + year.substring(0, 4));
            }
        }
        else if (month.matches("02"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" फरवरी के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of FEB " + year.substring(0, 4));
            }
        }
        else if (month.matches("03"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" मार्च के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of MAR " + year.substring(0, 4));
            }
        }
        else if (month.matches("04"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" अप्रैल के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of APR " + year.substring(0, 4));
            }
        }
        else if (month.matches("05"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" मई के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of MAY " + year.substring(0, 4));
            }
        }
        else if (month.matches("06"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" जून के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of JUN " + year.substring(0, 4));
            }

        }
        else if (month.matches("07"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" जुलाई के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of JULY " + year.substring(0, 4));
            }
        }
        else if (month.matches("08"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" अगस्त के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of AUG " + year.substring(0, 4));
            }
        }
        else if (month.matches("09"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" सितंबर के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of SEP " + year.substring(0, 4));
            }
        }
        else if (month.matches("10"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" अक्टूबर के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of OCT " + year.substring(0, 4));
            }
        }
        else if (month.matches("11"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" नवंबर के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of NOV " + year.substring(0, 4));
            }
        }
        else if (month.matches("12"))
        {
            if(lang.equals("hi")) {
                contingencydescription.setText(year.substring(0, 4)+" दिसंबर के महीने के लिए आकस्मिक भत्ता");
            } else {
                contingencydescription.setText("Contingency Allowance for month of DEC " + year.substring(0, 4));
            }
        }
        else
        {
            // A month outside 01 to 12 only shows a toast. The heading keeps its layout text, and
            // the request below is still sent.
            if(lang.equals("hi")) {
                Toast.makeText(getApplicationContext(), "महीना अमान्य", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Month Invalid", Toast.LENGTH_LONG).show();
            }
        }
        // The request body uses the same four keys that ElectricCharges sends to the same
        // endpoint. This screen reads only the contingencydetail array from the reply.
        final JSONObject obj = new JSONObject();
        try{
            obj.put("empno" , salempno);
            obj.put("payperiod" , payperiod);
            obj.put("edcode" , edcode);
            obj.put("token" ,Token);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // The endpoint address is looked up by key through UrlMapper rather than written here.
        final String myurl= UrlMapper.resolveUrl("sal_ed_get_sal");
        Log.v("tag","*****"+myurl);
        // Because a non-null body is passed, Volley sends a POST with obj as JSON. Both listeners
        // run on the main thread, so they can update views and show dialogs directly.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(myurl, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressbar.dismiss();
                try {
                    Log.v("EEE", "AAA" + response);
                    // Any tokenStatus other than "1" goes to the UnAuthorized Access dialog. A
                    // missing key throws JSONException into the catch below.
                    String status = response.getString("tokenStatus");
                    if (status.equals("1")) {
                        JSONArray contingencyArray = response.getJSONArray("contingencydetail");
                        Log.v("adv", "Ava" + contingencyArray);
                        // An empty array is not treated as an error. The user gets a dialog whose
                        // only button finishes the activity, since there is nothing to list.
                        if(contingencyArray.length()==0){

                            AlertDialog.Builder builder=new AlertDialog.Builder(Contingency.this);
                            if(lang.equals("hi")) {
                                builder.setTitle("चेतावनी");
                                builder.setMessage("आकस्मिकता भत्ता के लिए कोई विवरण उपलब्ध नहीं है")
                                        .setCancelable(true)
                                        .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        });
                                AlertDialog alertdialog=builder.create();
                                // setCancelable(false) on the built dialog overrides the builder's
                                // setCancelable(true). Back and outside taps are ignored, so the
                                // button is the only way out.
                                alertdialog.setCancelable(false);
                                alertdialog.setCanceledOnTouchOutside(false);
                                alertdialog.show();
                            } else {
                                builder.setTitle("Alert");
                                builder.setMessage("No Details Available for Contingency Allowance")
                                        .setCancelable(true)
                                        .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();

                                            }
                                        });
                                AlertDialog alertdialog = builder.create();
                                alertdialog.setCancelable(false);
                                alertdialog.setCanceledOnTouchOutside(false);
                                alertdialog.show();
                            }

                            }
                       else {
                            // Each element becomes one row from its monthYear and amount strings.
                            // A missing key throws and stops the loop; rows added so far stay in
                            // listitems, but no adapter is attached.
                            for (int i = 0; i < contingencyArray.length(); i++) {

                                JSONObject obj = contingencyArray.getJSONObject(i);
                                ContigencyListItem listitem=new ContigencyListItem(
                                        obj.getString("monthYear"),
                                        obj.getString("amount"));
                                listitems.add(listitem);
                            }
                            // The adapter is created once, after the loop, so the RecyclerView
                            // receives every row at once.
                            adapter = new ContigencyAdapter(listitems, getApplicationContext());
                            contingencyrecyclerview.setAdapter(adapter);
                        }
                    }
                    else
                    {
                        // This rejected-token dialog uses English text only, and its button closes
                        // the screen.
                        AlertDialog.Builder builder=new AlertDialog.Builder(Contingency.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access").setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        AlertDialog alertdialog=builder.create();
                        alertdialog.setCancelable(false);
                        alertdialog.setCanceledOnTouchOutside(false);
                        alertdialog.show();
                    }
                } catch (JSONException e1) {
                    // Parse errors are only logged. The progress dialog is already gone, so the
                    // screen is left showing just the heading.
                    e1.printStackTrace();

                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Handles network or HTTP failure. The language is read again here, and a
                // non-cancelable dialog offers one button that cancels the dialog and finishes the
                // activity.
                progressbar.dismiss();
                Home hm=new Home();
                String lang = hm.getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(Contingency.this);
                if(lang.equals("hi")) {
                    builder.setTitle("त्रुटि");
                    builder.setIcon(R.drawable.error);
                    builder.setMessage("कनेक्शन प्राप्त करने में विफल कृपया पुनः प्रयास करें")
                            .setCancelable(true)
                            .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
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
                } else {
                    builder.setTitle("Error");
                    builder.setIcon(R.drawable.error);
                    builder.setMessage("Failed to get Connection. Please try again");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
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
            }
        });
        // The request goes onto the shared queue from MySingleton, using the application context.
        // This call returns at once.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }
    private TextView homebtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contingency);
        homebtn=(TextView)findViewById(R.id.home);
        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        contingencydescription=(TextView)findViewById(R.id.contingencydescription);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contingencyrecyclerview = (RecyclerView) findViewById(R.id.contingency_recycler_view);
        // Declares that the RecyclerView's own size does not depend on its content, so adapter
        // changes do not force a relayout of the view itself.
        contingencyrecyclerview.setHasFixedSize(true);
        contingencyrecyclerview.setLayoutManager(new LinearLayoutManager(this));
        listitems = new ArrayList<>();
        ContingencyAllowanceloadrecycler();
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Home on top of this screen without finishing it, whereas the back arrow
                // just finishes.
                Intent intent=new Intent(Contingency.this, Home.class);
                startActivity(intent);
            }
        });
    }
}
