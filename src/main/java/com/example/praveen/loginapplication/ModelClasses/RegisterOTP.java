/*
 * Confirms a new registration by one-time password. The screen starts a 90-second countdown, asks
 * for the SMS permissions, and fills the OTP box itself when a local broadcast with action "otp"
 * carries a six-digit code. Submit posts the employee number from the launching intent plus the
 * typed code to the "conf_reg_conf" endpoint. On status "1" it copies the returned login record
 * into a LoginDetailsDataBean and opens Home. Resend posts employee number, mobile number and date
 * of birth to "reg_do_reg". Both requests go through the MySingleton queue and write into the
 * shared string fields.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterOTP extends AppCompatActivity {
    private TextView Submit,ResendOTP,Back_arrow,timeperiod;
    private EditText Otp;
    /**
     * Request and response values shared by the submit and resend paths; EmployeeNumber is
     * overwritten by both, first from the intent extras and then from the server record.
     */
    private String status = "",EmployeeName = "",EmployeeNumber = "",ImageUrl = "",Otpgeneration = "",
            MobileNo = "",DateOfBirth = "",EmployeeType = "",email = "",Token = "",
            birthdayFlag = "",birthdayEnglishMessage="",birthdayHindiMessage = "",aadhaar_Number = "";
    /**
     * Request code that tags the SMS permission request made in checkAndRequestPermissions.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    @Override
    public void onBackPressed()
    {
        Intent i=new Intent(this,MainActivity.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_otp);
        timeperiod = (TextView) findViewById(R.id.timeperiod);
        int secondsRemaining = 90;
        // 90 seconds becomes a 91,000 ms timer in reverseTimer, so the first tick shows about
        // 01:31.
        reverseTimer(secondsRemaining, timeperiod);
        checkAndRequestPermissions();
        Submit = (TextView) findViewById(R.id.Submit);
        Otp = (EditText) findViewById(R.id.idSearch);
        Otp.setGravity(Gravity.CENTER_HORIZONTAL);
        ResendOTP = (TextView) findViewById(R.id.resend);
        Back_arrow =  (TextView) findViewById(R.id.arrow_back);
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(RegisterOTP.this,MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected locally; any non-empty text, even non-digits, is
                // trimmed and sent, and the server decides whether it is valid.
                if(Otp.getText().length() == 0)
                {
                    Toast.makeText(getApplicationContext(),"Please Enter OTP",Toast.LENGTH_LONG).show();
                }
                else
                {
                    registerOtp();
                }
            }
        });
        ResendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendotp();
            }
        });
    }
    /**
     * Checks RECEIVE_SMS, READ_SMS and SEND_SMS and asks in one system dialog only for those not
     * yet granted. Returns true when all three are already granted. Returns false when a request
     * was made, since the user's answer arrives later and asynchronously.
     */
    private boolean checkAndRequestPermissions() {
        int Send = ContextCompat.checkSelfPermission(this,Manifest.permission.SEND_SMS);
        int ReceiveSMS = ContextCompat.checkSelfPermission(this,Manifest.permission.RECEIVE_SMS);
        int ReadSMS = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ReceiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (ReadSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (Send != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }
    private void registerOtp() {
             // Outside taps cannot close the dialog while the request is in flight; both the
             // success and the error listener dismiss it first.
             final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
             progressDialog.setMessage(getString(R.string.loading));
             progressDialog.setCanceledOnTouchOutside(false);
             progressDialog.show();
             Intent intent = getIntent();
             Bundle extras = intent.getExtras();
             // Expects the launching intent to carry NewRegEmpNo; the value is read again on every
             // submit.
             EmployeeNumber = extras.getString("NewRegEmpNo");
             Otpgeneration = Otp.getText().toString().trim();

             JSONObject request = new JSONObject();
             try {
                 request.put("empno", EmployeeNumber);
                 request.put("otp", Otpgeneration);

             } catch (Exception e) {
                 e.printStackTrace();
             }
             // UrlMapper resolves the key to the confirm endpoint; because a JSON body is given,
             // Volley sends it as a POST.
             String Url = UrlMapper.resolveUrl("conf_reg_conf");
             JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Url, request,
                     new Response.Listener<JSONObject>() {
                         //this method will be called with our jsonobject
                         @Override
                         public void onResponse(JSONObject response) {
                             progressDialog.dismiss();
                             try {
                                 Log.v("rverv","verv");
                                 // A status other than "1" or "0" only dismisses the dialog and
                                 // shows no message.
                                 status = response.getString("status");
                                 Log.v("frf","rwgw"+  status);

                                 if (status.equals("1")) {
                                     // Runs before the loop, so it receives the employee number
                                     // from the intent rather than the one in the server record.
                                     SharedPreManager.userlogin(EmployeeNumber, Otpgeneration);
                                       Log.v("ddd","vvv");
                                     JSONArray jsonArray = response.getJSONArray("loginlistHeader");

                                     // Each record overwrites the shared fields, fills a
                                     // LoginDetailsDataBean and starts Home; an empty array leaves
                                     // the user on this screen with the dialog dismissed.
                                     for (int i = 0; i < jsonArray.length(); i++) {
                                         JSONObject json = jsonArray.getJSONObject(i);
                                         EmployeeName = json.getString("employee_Name");

                                         EmployeeNumber = json.getString("employee_Number");
                                         ImageUrl = json.getString("image");
                                         EmployeeType = json.getString("empType");
                                         email = json.getString("email");
                                         Token = json.getString("token");
                                         aadhaar_Number = json.getString("aadhaar_Number");
                                         birthdayFlag = json.getString("birthdayFlag");
                                         birthdayEnglishMessage = json.getString("birthdayMessageEnglish");
                                         birthdayHindiMessage = json.getString("birthdayMessageHindi");
                                         // Only the OTP travels to Home in the extras; the other
                                         // values are handed over through the LoginDetailsDataBean
                                         // setters.
                                         Bundle bundle = new Bundle();
                                         bundle.putString("OTP", Otpgeneration);
                                         LoginDetailsDataBean loginDetailsDataBean = new LoginDetailsDataBean();
                                         loginDetailsDataBean.setIdEmpName(EmployeeName);
                                         Log.v("aa","afa"+  loginDetailsDataBean.getIdEmpName());
                                         loginDetailsDataBean.setIdEmpNo(EmployeeNumber);
                                         loginDetailsDataBean.setEmp_image(ImageUrl);
                                         loginDetailsDataBean.setUserID(EmployeeNumber);
                                         loginDetailsDataBean.setAadhar_Number(aadhaar_Number);
                                         loginDetailsDataBean.setEmailID(email);
                                         loginDetailsDataBean.setToken(Token);
                                         loginDetailsDataBean.setEmpType(EmployeeType);
                                         Log.v("aa","afa"+  loginDetailsDataBean.getEmpType());
                                         loginDetailsDataBean.setBirthdayFlag(birthdayFlag);
                                         loginDetailsDataBean.setBirthdayMessageEnglish(birthdayEnglishMessage);
                                         loginDetailsDataBean.setBirthdayMessageHindi(birthdayHindiMessage);
                                         // versionCode and versionName are read straight from the
                                         // record rather than kept in fields.
                                         loginDetailsDataBean.setVersionCode(json.getString("versionCode"));
                                         loginDetailsDataBean.setVersionName(json.getString("versionName"));
                                         Intent homeIntent = new Intent(RegisterOTP.this, Home.class);
                                         // FLAG_ACTIVITY_CLEAR_TOP reuses an existing Home in the
                                         // task and clears the activities above it.
                                         homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                         homeIntent.putExtras(bundle);
                                         startActivity(homeIntent);
                                         finish();
                                     }
                                 } else if (status.equals("0")) {
                                     Toast.makeText(getApplicationContext(), "Invalid OTP", Toast.LENGTH_LONG).show();
                                 }


                             } catch (JSONException e) {
                                 // A missing key or wrong type in the response, for example no
                                 // loginlistHeader array, lands here and shows the generic error
                                 // toast.
                                 e.printStackTrace();
                                 Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                             }
                         }
                     },
                     new Response.ErrorListener() {
                         @Override
                         public void onErrorResponse(VolleyError error) {
                             progressDialog.dismiss();
                             Toast.makeText(getApplicationContext(), R.string.failed_to_get_connection, Toast.LENGTH_LONG).show();
                         }
                     });

             // Queued on the shared MySingleton queue; the request carries no tag, so leaving the
             // screen does not cancel it.
             MySingleton.getInstances(RegisterOTP.this).addToRequestque(jsonObjectRequest);
         }
    private void resendotp() {
         final ProgressDialog progressDialog = new ProgressDialog(this);
         progressDialog.setMessage(getString(R.string.loading));
         progressDialog.setCanceledOnTouchOutside(false);
         progressDialog.show();
         Intent intent = getIntent();
         Bundle extras = intent.getExtras();
         // Resend needs NewRegEmpNo, NewRegMobNo and NewRegDob from the launching intent, the same
         // data that started registration.
         EmployeeNumber = extras.getString("NewRegEmpNo");
         MobileNo = extras.getString("NewRegMobNo");
         DateOfBirth = extras.getString("NewRegDob");
         JSONObject request = new JSONObject();
         try {
             request.put("empno", EmployeeNumber);
             request.put("mobno", MobileNo);
             request.put("dob", DateOfBirth);

         } catch (Exception e) {
             e.printStackTrace();
         }
         String Url = UrlMapper.resolveUrl("reg_do_reg");
         Log.v("RRR","GGG"+  Url);
         JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Url, request,
                 new Response.Listener<JSONObject>() {
                     //this method will be called with our jsonobject
                     @Override
                     public void onResponse(JSONObject response) {
                         progressDialog.dismiss();
                         try {
                             Log.v("GHJHGS","cadhc"+  response);
                             status = response.getString("status");
                             // Here status is the text "true" or "false", unlike the "1"/"0" of
                             // the confirm endpoint; any other value shows nothing.
                             if (status.equals("true")) {
                                 Toast.makeText(RegisterOTP.this, "OTP Resent to your Mobile No.", Toast.LENGTH_SHORT).show();
                             }
                             if (status.equals("false")) {
                                 Toast.makeText(RegisterOTP.this, "Invalid OTP.", Toast.LENGTH_SHORT).show();
                             }
                         } catch (JSONException e) {
                             // A malformed resend response is only logged, and the user sees no
                             // message.
                             e.printStackTrace();

                         }
                     }
                 },
                 new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {
                         progressDialog.dismiss();
                         Toast.makeText(getApplicationContext(), R.string.failed_to_get_connection, Toast.LENGTH_LONG).show();
                     }
                 });

         MySingleton.getInstances(RegisterOTP.this).addToRequestque(jsonObjectRequest);
     }
    /**
     * Receives local broadcasts with action "otp" whose "message" extra holds the SMS text.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // picks the six-digit OTP out of the received message
        Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
         @Override
         public void onReceive(Context context, Intent intent) {
             // The filter registered in onResume only lets "otp" through, and this
             // case-insensitive check repeats that test.
             if (intent.getAction().equalsIgnoreCase("otp")) {
                 final String message = intent.getStringExtra("message");
                 if (message != null) {
                     // The look-behind and look-ahead require exactly six digits that are not part
                     // of a longer run: "Code 482913 valid" yields "482913", while "1234567" has
                     // no match and shows the error toast.
                     Matcher matcher = pattern.matcher(message);
                     if (matcher.find()) {
                         // A found code fills the field, hides the countdown and enables resend at
                         // once; the user still has to press Submit.
                         Otp.setText(matcher.group(0));
                         timeperiod.setVisibility(View.GONE);
                         ResendOTP.setEnabled(true);
                     } else {
                         Toast.makeText(getApplicationContext(), "Something Wrong!!!", Toast.LENGTH_LONG).show();
                     }

                 }
             }
         }
     };
    @Override
    public void onPause() {
        super.onPause();
         // Unregistering here, paired with registering in onResume, means codes are auto-filled
         // only while this screen is in the foreground.
         LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
     }

     @Override
     public void onResume() {
         LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
         super.onResume();
     }
    public void reverseTimer(int Seconds,final TextView tv) {

        // The extra 1000 ms makes the first tick show the full period plus one second; with 90 the
        // text starts near 01:31 and updates every second.
        new CountDownTimer(Seconds* 1000+1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining whole seconds into mm:ss; 75,400 ms gives 75 s, shown as
                // 01:15.
                int seconds = (int) (millisUntilFinished / 1000) % 60 ;
                int minutes = (int) (millisUntilFinished / 1000) / 60;
                tv.setText( String.format("%02d", minutes)
                        + ":" + String.format("%02d", seconds));
                // The label hides as soon as it reads 00:01 rather than waiting for onFinish,
                // which only re-enables resend.
                if(tv.getText().toString().matches("00:01")){
                    timeperiod.setVisibility(View.GONE);
                }

            }

            public void onFinish() {
                // Resending becomes possible when the countdown ends; the OTP broadcast path can
                // enable it earlier.
                ResendOTP.setEnabled(true);
            }
        }.start();
    }

}
