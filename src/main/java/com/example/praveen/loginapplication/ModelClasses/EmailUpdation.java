/*
 * Lets a signed-in user replace their e-mail address. onCreate takes the user id and token from
 * the launching intent. The Submit handler trims and validates the typed address, and email_update
 * posts it with that id and token through the shared Volley queue. The response is checked first
 * on TokenStatus and then on result, and each outcome is shown in a dialog that must be closed
 * with its own button. newemail is set by the click handler and read again inside the response
 * callback, so the value sent is the value recorded on success.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailUpdation extends AppCompatActivity {

    private MaterialEditText NewEmail;
    /**
     * All start as empty strings. UserID and Token are overwritten in onCreate, newemail on every
     * Submit click, and result and message only when a response with TokenStatus "1" arrives.
     */
    private String newemail = "", UserID = "", result = "", message = "", Token = "";
    private FButton Cancel, Submit;
    private TextView Back_arrow;

    /**
     * Finishes directly, so leaving by the back key never passes through a dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_updation);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        Cancel = (FButton) findViewById(R.id.etcancel);
        Submit = (FButton) findViewById(R.id.etbtnsubmit);
        NewEmail = (MaterialEditText) findViewById(R.id.etnewemail);

        // Precondition: the launching intent must carry an extras Bundle with "UserID" and
        // "Token". getExtras() returns null when there are no extras, and the getString calls
        // would then fail; a missing key alone just yields null.
        final Bundle onetime = getIntent().getExtras();
        UserID = onetime.getString("UserID");
        Token = onetime.getString("Token");
        Log.v("dfvedv", "advdv" + UserID);

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces becomes length 0 and gets the
                // "Please enter" error rather than the format error. An address typed with
                // surrounding spaces is sent without them.
                newemail = NewEmail.getText().toString().trim();
                if (newemail.length() == 0) {
                    NewEmail.setError("Please enter e-mail id");
                } else if (!Patterns.EMAIL_ADDRESS.matcher(newemail).matches()) {
                    NewEmail.setError(getString(R.string.invalid_mailid));
                } else {
                    // Reached only with a non-empty, well-formed address; otherwise no request is
                    // made.
                    email_update();
                }
            }
        });
    }

    private void email_update() {
        // Shown before the request and dismissed first thing in both the success and error
        // callbacks, so it never outlives the answer. Tapping outside does not close it.
        final ProgressDialog progress = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        // With these three String values, put has no case that throws, so the catch is not
        // expected to run.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserID);
            jsonObject.put("email", newemail);
            jsonObject.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The endpoint is looked up by key through UrlMapper.
        String url = UrlMapper.resolveUrl("email_chgemail_do_email");
        Log.v("RRR", "GGG" + url);

        // Because a non-null body is given and no method is named, Volley's JsonObjectRequest
        // sends a POST with this JSON. Exactly one of the two listeners then runs, on the main
        // thread.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress.dismiss();
                try {
                    // A response lacking TokenStatus, result or msg throws JSONException and ends
                    // in the toast. A TokenStatus other than "1" skips the result check entirely
                    // and shows the unauthorized-access dialog.
                    String tokenstataus = response.getString("TokenStatus");
                    if (tokenstataus.equals("1")) {
                        Log.v("GHJHGS", "cadhc" + response);
                        result = response.getString("result");
                        message = response.getString("msg");
                        // Only "1" and "0" are handled; any other result value leaves the screen
                        // as it is with no dialog.
                        if (result.equals("1")) {  //Success
                            // On success the new address is recorded through EmailSavedData, with
                            // emailinfo set to "1", and through LoginDetailsDataBean before the
                            // dialog is shown.
                            EmailSavedData emailSavedData = new EmailSavedData();
                            emailSavedData.setEmailinfo("1");
                            emailSavedData.setEmailid(newemail);
                            LoginDetailsDataBean loginDetailsDataBean = new LoginDetailsDataBean();
                            loginDetailsDataBean.setEmailID(newemail);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EmailUpdation.this);
                            dialogBuilder.setTitle(R.string.success);
                            dialogBuilder.setIcon(R.drawable.success);
                            dialogBuilder
                                    .setMessage(message)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            finish();
                                        }
                                    });
                            // Making the built dialog non-cancelable overrides the builder's
                            // setCancelable(true). The back key cannot dismiss it, so the user has
                            // to press OK, which also finishes the activity.
                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        } else if (result.equals("0")) {  //Failure
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EmailUpdation.this);
                            dialogBuilder.setTitle(R.string.error);
                            dialogBuilder.setIcon(R.drawable.error);
                            dialogBuilder
                                    .setMessage(message)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                            // On failure, OK only closes the dialog. The screen stays open so the
                            // address can be corrected and sent again.
                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    } else {
                        // Pressing OK on the unauthorized-access dialog finishes the activity.
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EmailUpdation.this);
                        dialogBuilder.setTitle("Alert");
                        dialogBuilder
                                .setMessage("UnAuthorized Access")
                                .setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = dialogBuilder.create();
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
                // Network failures, timeouts and non-2xx HTTP statuses all arrive here. The user
                // sees the connection-failure message, and the screen closes on OK.
                progress.dismiss();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(EmailUpdation.this);
                dialogBuilder.setTitle(R.string.error);
                dialogBuilder.setIcon(R.drawable.error);
                dialogBuilder
                        .setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                finish();
                            }
                        });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });

        // The request only runs once added to the queue held by MySingleton, here given the
        // activity's own context.
        MySingleton.getInstances(EmailUpdation.this).addToRequestque(jsonObjectRequest);
    }
}
