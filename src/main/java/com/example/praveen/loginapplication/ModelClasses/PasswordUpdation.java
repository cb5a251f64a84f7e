/*
 * Lets a signed-in user change their password. On submit, the three text fields are checked for
 * emptiness, then the trimmed new and confirm values must match. Only after both checks is a JSON
 * body with the user id, old password, new password and token posted to the endpoint resolved for
 * "cng_pwd". The user id and token arrive as intent extras in onCreate and are kept in fields, so
 * password_update can read them later. The reply is read first for TokenStatus and then for result
 * and msg. Each outcome is shown in an alert dialog; success, a rejected token and a network
 * failure all close the screen once the user taps OK.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordUpdation extends AppCompatActivity {

 private MaterialEditText OldPassword,NewPassword,ConfirmPassword;
 /**
  * Request values and reply fields are kept as instance state. UserID and Token are filled once in
  * onCreate and reused on every submit, while oldpwd, newpwd, confirmpwd, result and message are
  * overwritten by each password_update call or its response handler.
  */
 private String oldpwd = "", newpwd = "",confirmpwd = "",UserID="",result="",message="",Token="";
 private FButton Cancel,Submit;
 private TextView Back_arrow,passupdate,etpasstextview;
 private CheckBox chckpassword;
    @Override
    public void onBackPressed(){
        // Back closes this activity straight away, with no confirmation, even if the fields hold
        // typed text.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK level is read once to choose the layout. Devices above KitKat (API 19) get the
        // standard layout, and API 19 and below get a separate variant. Both layouts must
        // therefore define every view id looked up below.
        int Version = Build.VERSION.SDK_INT;
        Log.v("af","daf"+Version);
        if(Version>Build.VERSION_CODES.KITKAT){
            setContentView(R.layout.activity_password_updation);
        }else{
            setContentView(R.layout.activity_password_updation_version19);
        }

        Back_arrow = (TextView)findViewById(R.id.arrow_back);
        Cancel = (FButton)findViewById(R.id.etcancel);
        Submit = (FButton)findViewById(R.id.etbtnsubmit);
        OldPassword = (MaterialEditText)findViewById(R.id.etoldpassword);
        NewPassword = (MaterialEditText)findViewById(R.id.etnewpassword);
        ConfirmPassword = (MaterialEditText)findViewById(R.id.etconfirmpassword);
        chckpassword = (CheckBox)findViewById(R.id.checkBox);

        // getExtras() returns null when the launching intent carried no extras, so callers must
        // always supply a bundle here. getString then yields null for a missing UserID or Token,
        // and that null is what gets sent later.
        final Bundle onetime = getIntent().getExtras();
        UserID = onetime.getString("UserID");
        Token = onetime.getString("Token");
        Log.v("dfvedv","advdv"+UserID);

        final Home handling = new Home();
        handling.getlang();

        // The show-password box toggles only the new and confirm fields between masked and plain
        // text. The old password field keeps whatever transformation its layout gives it.
        chckpassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {

                    NewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ConfirmPassword.setTransformationMethod (PasswordTransformationMethod.getInstance());

                } else {
                    NewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ConfirmPassword.setTransformationMethod (HideReturnsTransformationMethod.getInstance());
                }

            }
        });

        // The back arrow and the Cancel button both just finish the activity, dropping anything
        // typed.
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

                // All three fields must be non-empty before a request is attempted. Otherwise each
                // empty field gets its own error, so two empty fields show two errors at once.
                // Whitespace-only input passes this check, because trimming happens later in
                // password_update.
                if(OldPassword.getText().length()!=0 && NewPassword.getText().length()!=0 && ConfirmPassword.getText().length()!=0){
                    password_update();
                }else{

                    if(OldPassword.getText().length()==0) {
                        OldPassword.setError(getString(R.string.please_enter_old_password));
                    }
                    if(NewPassword.getText().length()==0) {
                        NewPassword.setError(getString(R.string.please_enter_new_password));
                    }
                    if(ConfirmPassword.getText().length()==0) {
                        ConfirmPassword.setError(getString(R.string.please_enter_confirm_password));
                    }

                }

            }
        });

    }
    /**
     * Called only after the emptiness check passes. It shows a blocking progress dialog, compares
     * the trimmed new and confirm values, and then either queues the network request or reports a
     * mismatch. The dialog is dismissed on every path: immediately on a mismatch, otherwise in
     * whichever Volley callback fires.
     */
    private void password_update(){
        final ProgressDialog progress = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
       final Home handling = new Home();
       handling.getlang();

        // Trimming means "  abc " is sent as "abc", and a field holding only spaces becomes an
        // empty string at this point.
        oldpwd = OldPassword.getText().toString().trim();
        newpwd = NewPassword.getText().toString().trim();
        confirmpwd = ConfirmPassword.getText().toString().trim();

        // String.equals on the trimmed values is case-sensitive, so "Pass1" and "pass1" count as a
        // mismatch.
        if(newpwd.equals(confirmpwd)){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userid", UserID);
                jsonObject.put("oldpwd", oldpwd);
                // The newpwd key is filled from confirmpwd. At this point the two strings are
                // equal, so either gives the same value.
                jsonObject.put("newpwd", confirmpwd);
                jsonObject.put("token",Token);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = UrlMapper.resolveUrl("cng_pwd");

            Log.v("RRR","GGG"+url);

            // With a non-null body, this JsonObjectRequest constructor sends a POST of the JSON
            // object. Volley delivers both listeners on the main thread, which is why they can
            // build and show dialogs directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    progress.dismiss();
                    try {

                        // TokenStatus is checked before anything else: only "1" leads on to
                        // reading result, and any other value goes to the unauthorized branch. If
                        // a key is missing, getString throws JSONException, which is caught at the
                        // end. In that case the loader is already gone and no dialog appears.
                        String tokenstataus = response.getString("TokenStatus");
                        if(tokenstataus.equals("1")){
                            Log.v("GHJHGS","cadhc"+response);
                            result = response.getString("result");
                        // A result of "1" means success, and "0" means failure with a reason in
                        // msg. Any other value shows no dialog at all.
                        if(result.equals("1")){  //Success
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordUpdation.this);
                            dialogBuilder.setTitle(R.string.success);
                            dialogBuilder.setIcon(R.drawable.success);
                            dialogBuilder
                                    .setMessage(R.string.password_update_successfully)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            // OK closes the dialog and then finishes, returning
                                            // the user to the screen that launched this one.
                                            finish();
                                        }
                                    });


                            AlertDialog alertDialog = dialogBuilder.create();
                            // Disabling cancel on the built dialog overrides the builder's
                            // setCancelable(true). As a result, back presses and outside taps are
                            // ignored, and the OK button is the only way to dismiss it.
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }else if(result.equals("0")){  //Failure
                            message = response.getString("msg");
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordUpdation.this);
                            dialogBuilder.setTitle(R.string.error);
                            dialogBuilder.setIcon(R.drawable.error);
                            // Only the first character of msg picks the text shown: 'E' gives
                            // error_in_password_updation, 'I' gives wrong_password, and any other
                            // character gives record_not_found. For example, a msg that begins
                            // with "I" shows the wrong-password string.
                            if(message.charAt(0)=='E'){

                                dialogBuilder
                                        .setMessage(R.string.error_in_password_updation)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                            }
                            else if(message.charAt(0)=='I'){

                                dialogBuilder
                                        .setMessage(R.string.wrong_password)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                            }
                            else
                            {
                                dialogBuilder
                                        .setMessage(R.string.record_not_found)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                            }
                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                        }
                        else
                        {

                            // This branch uses hard-coded English text instead of string
                            // resources. Its OK button finishes the activity without cancelling
                            // the dialog first.
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordUpdation.this);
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
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure lands here, whether a timeout, no connection or an HTTP
                    // error status. The screen closes after OK, so the user has to reopen it to
                    // try again.
                    progress.dismiss();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordUpdation.this);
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

            // Handing the request to the queue from MySingleton ends this method, with the
            // progress dialog still showing. The reply arrives later through one of the two
            // listeners above.
            MySingleton.getInstances(PasswordUpdation.this).addToRequestque(jsonObjectRequest);

        }else{


            // On a mismatch the server is never contacted. The loader is dismissed at once, and
            // because OK only cancels the dialog, the user stays on this screen to correct the
            // fields.
            progress.dismiss();

            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PasswordUpdation.this);
            dialogBuilder.setTitle(R.string.error);

            dialogBuilder.setIcon(R.drawable.error);
            dialogBuilder
                    .setMessage(R.string.password_doesnt_match)
                    .setCancelable(true)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();



        }

    }
}
