/*
 * Shows a provident fund lookup screen where the user picks a financial year and opens the
 * matching account details. On creation it posts the employee number and token from the launching
 * intent to a service that returns the latest financial year, then puts that year in the input
 * field. The arrow buttons step the "YYYY-YYYY" text one year back or forward within a fixed
 * range. Submit calls ppf_details, which either fetches the PF statement and opens
 * ProvidentfundDetails, or, for any other employee type, forwards the inputs to
 * NationalPensionScheme. Every network failure or rejected token ends in a dialog whose button
 * finishes the activity.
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

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared between onCreate, the click listeners and the Volley callbacks.
 * Those callbacks run later than onCreate, so fields they write can replace values set during
 * creation.
 */
public class ProvidentFund extends AppCompatActivity {

    /**
     * Holds the financial year as "YYYY-YYYY" text. The arrows rewrite it, and ppf_details reads
     * it when Submit is pressed.
     */
    private EditText Payyear;
    private TextView cancel;
    private TextView Back_arrow;
    private TextView submit;
    /**
     * Employee number, read again from the intent extra "string" before each request.
     */
    private String salempno = "";
    private String financialyear = "";
    /**
     * These fields hold the values from the PF response and are copied straight into the bundle
     * for the details screen.
     */
    private String openingbalance = "";
    private String credit = "";
    private String debit = "";
    private String interest = "";
    private String balance = "";
    private String applicationdate = "";
    private String co6Number = "";
    private String co6Statusdate = "";
    private String co7Number = "";
    private String co7Date = "";
    private String bookDate = "";
    /**
     * Upper bound for the forward arrow. It is first set from the intent extra "financialyear" and
     * then replaced by the "finYear" value that provident_fundperiod receives.
     */
    private String latestfinancialyear = "";
    /**
     * Session token from the intent extra "Token", sent with both requests and passed on to the
     * next screen.
     */
    private String Token = "";
    private String applicationno = "";
    private TextView salary_arrow_forward;
    private TextView salary_arrow_previous;
    private TextView finyear;
    private String pfapplicationstatus;
    /**
     * Employee type from the intent extra "EmpType". ppf_details uses it to choose between the PF
     * request and the pension screen.
     */
    private String EmpType;
    RequestQueue requestQueue;

    /**
     * Runs only from the Submit listener. It shows a spinner, refreshes the labels, builds a JSON
     * body of empno, finyear and token, and then either sends the PF request or opens the pension
     * screen directly.
     */
    private void ppf_details() {
        final ProgressDialog progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Home h1 = new Home();
        h1.getlang();
        // Resets the Cancel, Submit and financial year labels from string resources.
        update();
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");
        // The year is read now, not when the activity starts, so any arrow changes made before
        // Submit are included.
        financialyear=Payyear.getText().toString();
        JSONObject request = new JSONObject();
        try {
            request.put("empno", salempno);
            request.put( "finyear" ,financialyear);
            request.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // String.matches needs the whole text to fit the pattern, so only the exact value "PF"
        // takes this branch. Every other type goes to NationalPensionScheme.
        if (EmpType.matches("PF")) {
            // retrieving the data
            String url = UrlMapper.resolveUrl("pf_get_pf");
            Log.v("tag","*****"+url);
            // Volley sends this as a POST because a non-null JSON body is given.
            final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest( url,request, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.v("tag","*****"+response);
                    // The spinner is closed before any branching, so every response outcome
                    // removes it, including a JSON parse error.
                    progressDialog.dismiss();
                    try {
                        // This service spells the key "tokenStatus" with a lowercase t. If the key
                        // is missing, getString throws JSONException and the catch below shows a
                        // toast.
                        final String Tokenstatus = response.getString("tokenStatus");
                        if (Tokenstatus.equals("1")) {

                            // Token is Valid
                            String status = response.getString("status");
                            // Only status "1" reads the statement fields. Every getString here
                            // must find its key, or the whole branch stops in the catch and no
                            // screen opens.
                            if (status.equals("1")) {
                                openingbalance = response.getString("ob");
                                credit = response.getString("credits");
                                debit = response.getString("debits");
                                interest = response.getString("interest");
                                balance = response.getString("balance");
                                applicationno = response.getString("appNo");
                                String pfStatus = response.getString("pfApplicationStatus");
                                applicationdate=response.getString("appDate");
                                co6Number=response.getString("co6Number");
                                co6Statusdate=response.getString("co6Statusdate");
                                co7Number=response.getString("co7Number");
                                co7Date=response.getString("co7Date");
                                bookDate=response.getString("bookDate");
                                // The financial year goes in under both "finyear" and "finyr". The
                                // details screen receives it under whichever key it reads.
                                Bundle bundle = new Bundle();
                                bundle.putString("opbal", openingbalance);
                                bundle.putString("credit", credit);
                                bundle.putString("debit", debit);
                                bundle.putString("salempno", salempno);
                                bundle.putString("finyear", financialyear);
                                bundle.putString("interest", interest);
                                bundle.putString("bal",balance);
                                bundle.putString("finyr", financialyear);
                                bundle.putString("appDate", applicationdate);
                                bundle.putString("co6Number",co6Number);
                                bundle.putString("co6Statusdate",co6Statusdate);
                                bundle.putString("co7Number",co7Number);
                                bundle.putString("co7Date",co7Date);
                                bundle.putString("bookDate",bookDate);
                                bundle.putString("appNo", applicationno);
                                bundle.putString("pfStatus", pfStatus);
                                bundle.putString("Token", Token);
                                Intent intent = new Intent(ProvidentFund.this, ProvidentfundDetails.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                            // Status "0" means no data for that year. Any status other than "1" or
                            // "0" closes the spinner and leaves the screen unchanged with no
                            // message.
                            if (status.equals("0")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                                builder.setIcon(R.drawable.error);
                                builder.setMessage(R.string.provident_data_not_found).setTitle(R.string.not_found);
                                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {finish();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                // Back and outside taps cannot close the dialog, so its OK button,
                                // which finishes the activity, is the only way out.
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        } else {
                            // Any token status other than "1" is treated as unauthorized, and the
                            // activity finishes once the user confirms.
                            AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                            builder.setTitle("Alert");
                            builder.setMessage("UnAuthorized Access").setCancelable(true).setNegativeButton("ok",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
//                    Create the alert dialog
                            AlertDialog alertDialog = builder.create();
                            // Setting this on the built dialog overrides the setCancelable(true)
                            // made on the builder, so only the "ok" button can close it.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();

                        }
                    } catch (JSONException e)
                    {
                        // This covers missing or wrongly typed response keys. The activity stays
                        // open, so the user can try again.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network, timeout or HTTP errors land here. The dialog's OK cancels it and
                    // then finishes the activity.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                    builder.setTitle(R.string.error);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.failed_to_get_connection);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();
                        }
                    });

//                    Create the alert dialog
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                }
            });

            // Volley hands the response or error back on the main thread, which is why the
            // listeners above can touch views and dialogs directly.
            MySingleton.getInstances(ProvidentFund.this).addToRequestque(jsonObjectRequest);
        }
        else
        {
            // The spinner was shown on entry, so it has to be dismissed here because no request
            // follows.
            progressDialog.dismiss();
            salempno = getIntent().getStringExtra("string");
            Token = getIntent().getStringExtra("Token");
            financialyear=Payyear.getText().toString();
            Bundle extras = new Bundle();
            // These keys are lowercase ("token", not "Token"). NationalPensionScheme has to read
            // these exact names.
            extras.putString("empno", salempno);
            extras.putString("finyear" ,financialyear);
            extras.putString("token", Token);
            Intent intent = new Intent(ProvidentFund.this, NationalPensionScheme.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * Called once from onCreate. It posts empno and token and, when the token is accepted, fills
     * both the input field and latestfinancialyear with the server's "finYear".
     */
    private void provident_fundperiod() {
        final ProgressDialog progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        salempno = getIntent().getStringExtra("string");
        Token = getIntent().getStringExtra("Token");
        JSONObject request = new JSONObject();
        try {
            request.put("empno", salempno);
            request.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // retrieving the data
        String url = UrlMapper.resolveUrl("pff_get_ppf");
        Log.v("chd","dcvb"+url);
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                progressDialog.dismiss();
                try {
                    Log.v("Afadv", "asdvas" + response);
                    // This response uses "TokenStatus" with a capital T, unlike the statement
                    // response.
                    String status = response.getString("TokenStatus");
                    if (status.equals("1"))
                    {
                        // This runs after onCreate has returned, so it replaces the year that
                        // onCreate took from the intent. That year is shown only until this
                        // response arrives.
                        Payyear.setText(response.getString("finYear"));
                        latestfinancialyear = response.getString("finYear");
                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                        builder.setTitle("Alert");
                        builder.setMessage("UnAuthorized Access").setCancelable(true).setNegativeButton("ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
//                    Create the alert dialog
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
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
                // The same Home/getlang call made in ppf_details is made here before the error
                // dialog is built.
                Home h1 = new Home();
                h1.getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection);
                builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                    }
                });

//                    Create the alert dialog
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });

        // The application context is used for the singleton queue so that it does not hold a
        // reference to this activity.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }

    /**
     * Called from ppf_details, so the labels are refreshed each time Submit is pressed.
     */
    private void update() {
        cancel.setText(R.string.cancelbtn);
        submit.setText(R.string.submitbtn);
        finyear.setText(R.string.Financialppf);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provident_fund);
        cancel = (TextView) findViewById(R.id.cancel);
        submit = (TextView) findViewById(R.id.Submit);
        Payyear = (EditText) findViewById(R.id.idSearch);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        finyear = (TextView) findViewById(R.id.financialyear);
        finyear.setGravity(Gravity.CENTER_HORIZONTAL);
        Payyear.setGravity(Gravity.CENTER_HORIZONTAL);
        salary_arrow_previous = (TextView) findViewById(R.id.salary_arrow_previous);
        salary_arrow_forward = (TextView) findViewById(R.id.salary_arrow_forward);
        provident_fundperiod();
        requestQueue = MySingleton.getInstances(getApplicationContext()).getRequestQueue();
       // This gives the input field and forward-arrow bound a starting value until
       // provident_fundperiod's response replaces them.
       latestfinancialyear = getIntent().getStringExtra("financialyear");
        EmpType=getIntent().getStringExtra("EmpType");
       Payyear.setText(latestfinancialyear);

         cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each branch tests the snapshot taken before setText, so at most one step happens per
        // click. A year at the upper bound, or outside the listed range, stays the same.
        salary_arrow_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A well-formed year such as "2022-2023" has exactly 9 characters. Any other
                // length shows the error dialog.
                if (Payyear.getText().length() == 9) {
                    String finyear = Payyear.getText().toString().trim();

                    // after 2021-2022, up to the portal's current financial year
                    if (finyear.matches("20\\d\\d-20\\d\\d") && finyear.compareTo("2021-2022") >= 0 && finyear.compareTo(latestfinancialyear) < 0) {
                        // The year is rebuilt from its start year. For "2022-2023", 2022+1 and
                        // 2022+2 give "2023-2024".
                        Payyear.setText((Integer.parseInt(finyear.substring(0, 4)) + 1) + "-" + (Integer.parseInt(finyear.substring(0, 4)) + 2));
                    }
                    // This if is separate from the chain below, but the snapshot value can match
                    // only one of them.
                    if (finyear.matches("2020-2021")) {
                        Payyear.setText("2021-2022");
                    }
                    // Years from 2010-2011 to 2019-2020 each step forward one year through this
                    // chain. Anything earlier, or any other 9-character text, is left as it is.
                    if (finyear.matches("2019-2020")) {
                        Payyear.setText("2020-2021");
                    }
                   else if (finyear.matches("2018-2019")) {
                        Payyear.setText("2019-2020");
                    }
                   else if (finyear.matches("2017-2018")) {
                        Payyear.setText("2018-2019");
                    }
                   else if (finyear.matches("2016-2017")) {
                        Payyear.setText("2017-2018");
                    }
                   else if (finyear.matches("2015-2016")) {
                        Payyear.setText("2016-2017");
                    }
                   else if (finyear.matches("2014-2015")) {
                        Payyear.setText("2015-2016");
                    }
                   else if (finyear.matches("2013-2014")) {
                        Payyear.setText("2014-2015");
                    }
                  else  if (finyear.matches("2012-2013")) {
                        Payyear.setText("2013-2014");
                    }
                else    if (finyear.matches("2011-2012")) {
                        Payyear.setText("2012-2013");
                    }
                else    if (finyear.matches("2010-2011")) {
                        Payyear.setText("2011-2012");
                    }
                }
                else {
                    // The dialog's OK handler is empty, so confirming only closes the dialog and
                    // the activity stays open.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.please_enter_valid).setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });
         // This mirrors the forward arrow. It uses a general rule above 2021-2022 and a fixed
         // chain below it, with 2010-2011 as the lowest year it can reach.
         salary_arrow_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Payyear.getText().length() == 9) {
                    String finyear = Payyear.getText().toString().trim();

                    // There is no upper bound here. For "2023-2024", the start year minus one and
                    // the old start year give "2022-2023".
                    if (finyear.matches("20\\d\\d-20\\d\\d") && finyear.compareTo("2021-2022") > 0) {
                        Payyear.setText((Integer.parseInt(finyear.substring(0, 4)) - 1) + "-" + finyear.substring(0, 4));
                    }
                    // The general rule needs a year strictly greater than "2021-2022", so that
                    // year is stepped down here instead.
                    if (finyear.matches("2021-2022")) {
                        Payyear.setText("2020-2021");
                    }
                    // This chain steps back from 2020-2021 to 2011-2012. At "2010-2011" no branch
                    // matches, so the year stays the lowest reachable.
                    if (finyear.matches("2020-2021")) {
                        Payyear.setText("2019-2020");
                    }
                        else if (finyear.matches("2019-2020")) {
                            Payyear.setText("2018-2019");
                        }
                        else if (finyear.matches("2018-2019")) {
                            Payyear.setText("2017-2018");
                        }
                        else if (finyear.matches("2017-2018")) {
                            Payyear.setText("2016-2017");
                        }
                        else if (finyear.matches("2016-2017")) {
                            Payyear.setText("2015-2016");
                        }
                        else if (finyear.matches("2015-2016")) {
                            Payyear.setText("2014-2015");
                        }
                        else if (finyear.matches("2014-2015")) {
                            Payyear.setText("2013-2014");
                        }
                        else if (finyear.matches("2013-2014")) {
                            Payyear.setText("2012-2013");
                        }
                        else if (finyear.matches("2012-2013")) {
                            Payyear.setText("2011-2012");
                        }
                        else if (finyear.matches("2011-2012")) {
                            Payyear.setText("2010-2011");
                        }
                    }
                 else {
                    // Shown for any text that is not 9 characters long. OK only closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ProvidentFund.this);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.please_enter_valid).setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            }
        });
        // Taking input from user
        submit.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Only empty input is rejected here. A non-empty year in
                                          // any other format goes straight to ppf_details and is
                                          // sent to the server as typed.
                                          if (Payyear.getText().length() == 0) {
                                              Toast.makeText(getApplicationContext(), R.string.please_enter_financial_year, Toast.LENGTH_LONG).show();
                                          } else {
                                      ppf_details();
                                          }
                                      }
                                  }
        );
    }

}
