/*
 * Lets an employee pick a financial year and fetch their income tax summary for it from the
 * server. onCreate wires the views, then incomeyear() posts the employee number and token from the
 * launching Intent to the financial-year endpoint and fills the year field with the returned
 * finYear. The arrow buttons step that field one year back or forward through a fixed range, and
 * Submit calls income_details(), which posts employee number, year and token to the tax endpoint.
 * On success the response values are copied into a Bundle and handed to IncometaxDetails; token,
 * lookup and network failures each show a dialog that closes this screen on OK.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class Incometax extends AppCompatActivity {
    private TextView cancel, submit, Back_arrow, incomefinancialyear, salary_arrow_previous, salary_arrow_forward;
    private EditText incomeyear;
    /**
     * Copies of the Intent extras and of the last tax response; they start empty and are
     * overwritten by each successful call, and the response values leave this class only through
     * the Bundle built in income_details().
     */
    private String salempno = "", Incomeyear = "", billunit = "", GrossIncome = "", lessDeduction = "", ChargeableIncome = "", otherincome = "", Totalincome = "", totalded = "", taxableincome = "", taxonincome = "", ducess = "", taxpayable = "",
            totaltaxded = "", tottaxtobeded = "", lastprocessed = "", status = "", Token = "", email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incometax);
        cancel = (TextView) findViewById(R.id.cancel);
        submit = (TextView) findViewById(R.id.Submit);
        incomeyear = (EditText) findViewById(R.id.idSearch);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        incomeyear.setGravity(Gravity.CENTER_HORIZONTAL);
        incomefinancialyear = (TextView) findViewById(R.id.incometxtview);
        salary_arrow_previous = (TextView) findViewById(R.id.salary_arrow_previous);
        salary_arrow_forward = (TextView) findViewById(R.id.salary_arrow_forward);
        // Runs before the listeners are attached, but the year arrives asynchronously, so until
        // the reply the field holds whatever the layout gave it and a click in that window acts on
        // that text.
        incomeyear();
        salary_arrow_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a nine-character text such as 2019-2020 is stepped; any other length shows
                // the error dialog instead of changing the field.
                if (incomeyear.getText().length() == 9) {
                    // year is read once before any setText, so every check below compares against
                    // the original text and at most one can match: 2019-2020 becomes 2020-2021,
                    // and the later checks for 2018-2019 and below never see the new value.
                    String year = incomeyear.getText().toString().trim();
                    // matches treats its argument as a regular expression, but these patterns hold
                    // no special characters, so each is a whole-string equality test; 2021-2022 or
                    // any year outside 2010-2011 to 2020-2021 matches nothing and leaves the field
                    // unchanged.
                    if (year.matches("2020-2021")) {
                        incomeyear.setText("2021-2022");
                    }
                    if (year.matches("2019-2020")) {
                        incomeyear.setText("2020-2021");
                    }
                    if (year.matches("2018-2019")) {
                        incomeyear.setText("2019-2020");
                    }
                    if (year.matches("2017-2018")) {
                        incomeyear.setText("2018-2019");
                    }
                    if (year.matches("2016-2017")) {
                        incomeyear.setText("2017-2018");
                    }
                    if (year.matches("2015-2016")) {
                        incomeyear.setText("2016-2017");
                    }
                    if (year.matches("2014-2015")) {
                        incomeyear.setText("2015-2016");
                    }
                    if (year.matches("2013-2014")) {
                        incomeyear.setText("2014-2015");
                    }
                    if (year.matches("2012-2013")) {
                        incomeyear.setText("2013-2014");
                    }
                    if (year.matches("2011-2012")) {
                        incomeyear.setText("2012-2013");
                    }
                    if (year.matches("2010-2011")) {
                        incomeyear.setText("2011-2012");
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage("Please Enter Valid YYYY-YYYY").setTitle("Error");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    AlertDialog error = builder.create();
                    // Together these make OK the only way to close the dialog; its listener does
                    // nothing, so the field keeps the invalid text for the user to correct.
                    error.setCancelable(false);
                    error.setCanceledOnTouchOutside(false);
                    error.show();
                }
            }
        });
        salary_arrow_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the forward handler over 2011-2012 to 2021-2022: 2021-2022 becomes
                // 2020-2021, while 2010-2011 or any year outside that range is left as is.
                if (incomeyear.getText().length() == 9) {
                    String year = incomeyear.getText().toString().trim();
                    if (year.matches("2021-2022")) {
                        incomeyear.setText("2020-2021");
                    }
                    if (year.matches("2020-2021")) {
                        incomeyear.setText("2019-2020");
                    }
                    if (year.matches("2019-2020")) {
                        incomeyear.setText("2018-2019");
                    }
                    if (year.matches("2018-2019")) {
                        incomeyear.setText("2017-2018");
                    }
                    if (year.matches("2017-2018")) {
                        incomeyear.setText("2016-2017");
                    }
                    if (year.matches("2016-2017")) {
                        incomeyear.setText("2015-2016");
                    }
                    if (year.matches("2015-2016")) {
                        incomeyear.setText("2014-2015");
                    }
                    if (year.matches("2014-2015")) {
                        incomeyear.setText("2013-2014");
                    }
                    if (year.matches("2013-2014")) {
                        incomeyear.setText("2012-2013");
                    }
                    if (year.matches("2012-2013")) {
                        incomeyear.setText("2011-2012");
                    }
                    if (year.matches("2011-2012")) {
                        incomeyear.setText("2010-2011");
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
                    builder.setIcon(R.drawable.error);
                    // Same dialog as the forward arrow, but its title, message and button text are
                    // resolved from string resources rather than fixed strings.
                    builder.setMessage(R.string.please_enter_valid).setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    AlertDialog error = builder.create();
                    error.setCancelable(false);
                    error.setCanceledOnTouchOutside(false);
                    error.show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and the back arrow both only close the activity, returning to whatever
                // started it.
                finish();
            }
        });
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected here; the nine-character check belongs to the
                // arrows, so any non-empty text, well-formed or not, is sent to the server as
                // finyear.
                if (incomeyear.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), R.string.please_enter_financial_year, Toast.LENGTH_LONG).show();
                } else {
                    income_details();
                }
            }
        });
    }

    /**
     * Posts the selected year for the employee to the tax endpoint and, on a successful lookup,
     * opens IncometaxDetails with the results; both Volley listeners dismiss the progress dialog
     * before showing anything else.
     */
    private void income_details() {
        final ProgressDialog progressDialog = new ProgressDialog(Incometax.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Home home = new Home();
        home.getlang();
        // Reloads the button and heading texts from resources each time a request is made.
        update();
        // Employee number and token are re-read from the launching Intent on every call, the
        // employee number under the extra key "string"; email is read only to be forwarded to the
        // details screen.
        salempno = getIntent().getStringExtra("string");
        Incomeyear = incomeyear.getText().toString();
        Token = getIntent().getStringExtra("Token");
        email = getIntent().getStringExtra("email");
        JSONObject jh = new JSONObject();
        // With Android's JSONObject a null extra removes the key instead of failing, so the
        // request is still sent, just without that field.
        try {
            jh.put("empno", salempno);
            jh.put("finyear", Incomeyear);
            jh.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String URL = UrlMapper.resolveUrl("inc_get_inc_tax");
        Log.v("tag", "*****" + URL);
        // Because a non-null JSON body is given, Volley sends this as a POST, and it delivers both
        // callbacks on the main thread, which is why they can touch views and dialogs directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jh, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    // A TokenStatus other than "1" is treated as an unauthorized session; a
                    // missing key throws JSONException and ends in the toast below.
                    if (response.getString("TokenStatus").equals("1")) {
                        status = response.getString("status");
                        // status "1" means a record was found and "0" means none; any other value
                        // leaves the screen unchanged with no message.
                        if (status.equals("1")) {
                            Log.v("tag", "*****" + response);
                            // getString converts numeric JSON values to their string form, so
                            // amounts arrive as text whatever their type in the response; one
                            // missing key aborts the whole copy and no screen is opened.
                            GrossIncome = response.getString("grossIncome");
                            lessDeduction = response.getString("lessDeduction");
                            ChargeableIncome = response.getString("chargeableIncome");
                            otherincome = response.getString("otherIncome");
                            Totalincome = response.getString("totalIncome");
                            totalded = response.getString("totalDeduction");
                            taxableincome = response.getString("taxableIncome");
                            taxonincome = response.getString("taxonIncome");
                            ducess = response.getString("duCess");
                            taxpayable = response.getString("taxPayable");
                            totaltaxded = response.getString("totaltaxDeducted");
                            tottaxtobeded = response.getString("totaltaxtobededuct");
                            lastprocessed = response.getString("lastProcessed");
                            // These Bundle keys are the contract with IncometaxDetails; the year,
                            // employee number, token and email are passed along so the next screen
                            // carries the same session data.
                            Bundle bundle = new Bundle();
                            bundle.putString("gross", GrossIncome);
                            bundle.putString("lessded", lessDeduction);
                            bundle.putString("chrg", ChargeableIncome);
                            bundle.putString("othrinc", otherincome);
                            bundle.putString("totalinc", Totalincome);
                            bundle.putString("totded", totalded);
                            bundle.putString("taxinc", taxableincome);
                            bundle.putString("taxoninc", taxonincome);
                            bundle.putString("duces", ducess);
                            bundle.putString("taxpayable", taxpayable);
                            bundle.putString("tottaxded", totaltaxded);
                            bundle.putString("tottaxtobeded", tottaxtobeded);
                            bundle.putString("last", lastprocessed);
                            bundle.putString("IncomePeriod", Incomeyear);
                            bundle.putString("EmployeeNo", salempno);
                            bundle.putString("Token", Token);
                            bundle.putString("email", email);
                            Intent intent = new Intent(Incometax.this, IncometaxDetails.class);
                            intent.putExtras(bundle);
                            // This activity is not finished, so Back from the details screen
                            // returns here with the chosen year still in the field.
                            startActivity(intent);
                        } else if (status.equals("0")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(Incometax.this);
                            alert.setIcon(R.drawable.error);
                            alert.setMessage(R.string.income_tax_not_found).setTitle(R.string.not_found);
                            alert.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the dialog also closes this screen, so after a miss
                                    // the user must reopen it to try another year.
                                    finish();
                                }
                            });
                            AlertDialog final_alert = alert.create();
                            final_alert.setCancelable(false);
                            final_alert.setCanceledOnTouchOutside(false);
                            final_alert.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int id) {
                                        Incometax.this.finish();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        // The builder was made cancelable, but this later call on the dialog
                        // itself wins, so only the ok button dismisses it, and that also finishes
                        // the activity.
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete responses only show a toast; the activity stays open
                    // and the user can submit again.
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connection or an HTTP error status,
                // ends here; pressing OK closes the activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
                progressDialog.dismiss();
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
        // Only queues the request; the method returns at once and the listeners above run when the
        // reply or failure arrives.
        MySingleton.getInstances(Incometax.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * Asks the server for the employee's financial year and writes finYear into the year field,
     * which the arrows and Submit then work from; unlike income_details() it sends no year and
     * does not call update().
     */
    private void incomeyear() {
        final ProgressDialog progressDialog = new ProgressDialog(Incometax.this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");
        JSONObject jh = new JSONObject();
        try {
            jh.put("empno", salempno);
            jh.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String URL = UrlMapper.resolveUrl("itfin_get_finyr");
        Log.v("chd", "dcvb" + URL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jh, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("EEE", "AAA" + response);
                try {
                    progressDialog.dismiss();
                    if (response.getString("TokenStatus").equals("1")) {
                        // The server value replaces any text typed before the reply and its format
                        // is not checked, so a value that is not nine characters makes the arrows
                        // show the error dialog.
                        incomeyear.setText(response.getString("finYear"));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, final int id) {
                                        Incometax.this.finish();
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
                progressDialog.dismiss();
                Home home = new Home();
                home.getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(Incometax.this);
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

    /**
     * Sets the Cancel and Submit labels and the heading from string resources.
     */
    private void update() {
        cancel.setText(R.string.cancelbtn);
        submit.setText(R.string.submitbtn);
        incomefinancialyear.setText(R.string.Financialincome);
    }
}
