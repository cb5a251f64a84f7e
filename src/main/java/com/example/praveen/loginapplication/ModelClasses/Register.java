/*
 * Registration form that collects an employee number, mobile number and date of birth and posts
 * them to the "reg_do_reg" address. A status of "true" passes the same three values to RegisterOTP
 * and closes this screen. A status of "false" shows the server's error_msg and keeps the form
 * open. The date field is filled from a date picker in ddMMyyyy form, and the form is sent only
 * when all three fields are non-empty.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.api.UrlMapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Register extends AppCompatActivity {

    /**
     * Eight digits with no separators: two for day, two for month, four for year.
     */
    final String myFormat = "ddMMyyyy";
    /**
     * Used only for the shared calendar instance; the date formatter uses Locale.US.
     */
    Locale locale = Locale.ENGLISH;

    private TextView btnregister;
    private MaterialEditText EmployeeNumber,MobileNumber,dateofbirth;
    /**
     * Trimmed copies taken at submission; the response callback reuses them to fill the OTP
     * bundle.
     */
    private String EmpNo = "",MobNo = "",Dob = "";
    private TextView Back_arrow;

    /**
     * In expression context the simple name Calendar means this TextView field, so the calendar
     * constants below are written as java.util.Calendar.YEAR and so on.
     */
    private TextView Calendar;
    private String status = "",message = "";

    /**
     * Reads the three fields, posts them as JSON, and routes the reply to the next screen or to an
     * error dialog.
     */
    private void register()
    {
        final ProgressDialog progressDialog=new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Values are trimmed here, but the click check tests untrimmed length. Input of spaces
        // alone passes that check and is sent as an empty string.
        EmpNo = EmployeeNumber.getText().toString().trim();
        MobNo = MobileNumber.getText().toString().trim();
        Dob = dateofbirth.getText().toString().trim();

        JSONObject jsonObject = new JSONObject();

        try{
            jsonObject.put("empno", EmpNo);
            jsonObject.put("mobno", MobNo);
            jsonObject.put("dob", Dob);

        }
        catch (Exception e){
            e.printStackTrace();
        }

        String url = UrlMapper.resolveUrl("reg_do_reg");
        Log.v("RRR","GGG"+url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonResponse) {
                        // Dismissed before parsing, so the spinner closes even if a key is
                        // missing.
                        progressDialog.dismiss();
                        try {
                            Log.v("GHJHGS","cadhc"+jsonResponse);
                            status = jsonResponse.getString("status");
                            // Only "true" and "false" are handled; any other value just removes
                            // the spinner, and a missing key throws and is only logged.
                            if (status.equals("true"))
                            {
                                Bundle bundle = new Bundle();
                                bundle.putString("NewRegEmpNo",EmpNo);
                                bundle.putString("NewRegMobNo",MobNo);
                                bundle.putString("NewRegDob",Dob);

                                Intent intent = new Intent(Register.this,RegisterOTP.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Finishing here means Back from the OTP screen does not return to
                                // this form.
                                finish();
                            }
                            else if (status.equals("false"))
                            {
                                // error_msg must be present when status is "false", or the
                                // exception path is taken and no dialog appears.
                                message = jsonResponse.getString("error_msg");

                                AlertDialog.Builder builder = new AlertDialog.Builder(Register.this);
                                builder.setTitle("Error");
                                builder.setIcon(R.drawable.error);
                                builder.setMessage(message)
                                        .setCancelable(true)
                                        .setNegativeButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });
                                AlertDialog alertDialog = builder.create();
                                // This overrides the builder's setCancelable(true), so only OK
                                // closes the dialog, and the form stays open for another try.
                                alertDialog.setCancelable(false);
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            }

                        }
                        catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(Register.this);
                builder.setTitle("Error");
                builder.setIcon(R.drawable.error);
                builder.setMessage("Failed to get Connection. Please try again")
                        .setCancelable(true)
                        .setNegativeButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        // Unlike the "false" dialog, this one also closes the
                                        // form.
                                        finish();
                                    }
                                });
                AlertDialog alertDialog = builder.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();

            }
        }
        );
        MySingleton.getInstances(this).addToRequestque(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int sdk = Build.VERSION.SDK_INT;
        Log.v("af","daf"+sdk);
        // API levels above KITKAT (19) get activity_register; 19 and below get
        // activity_register_version19. Both layouts must define every id looked up below.
        if (sdk > Build.VERSION_CODES.KITKAT)
        {
            setContentView(R.layout.activity_register);
        }
        else{
            setContentView(R.layout.activity_register_version19);
        }
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(mActionBarToolbar);

        btnregister = (TextView)findViewById(R.id.etbtnreg);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        Calendar = (TextView) findViewById(R.id.calendar);
        dateofbirth = (MaterialEditText) findViewById(R.id.dateofbirth);
        EmployeeNumber = (MaterialEditText) findViewById(R.id.empnumber);
        MobileNumber = (MaterialEditText) findViewById(R.id.mobilenum);

        EmployeeNumber.setFilters(new InputFilter[]
        { new InputFilter.AllCaps() }
        );
        // setFilters replaces the whole array, so the first call has no lasting effect; the field
        // ends up upper-case and capped at 12 characters.
        EmployeeNumber.setFilters(new InputFilter[]
        { new InputFilter.AllCaps(), new InputFilter.LengthFilter(12) }
        );

        btnregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three fields must be non-empty. Otherwise each empty field gets its own
                // error, so several can show at once.
                if(EmployeeNumber.getText().length() != 0 &&
                        MobileNumber.getText().length() != 0 &&
                                dateofbirth.getText().length() != 0)
                {
                    register();

                }
                else{

                    if(EmployeeNumber.getText().length() == 0){
                        EmployeeNumber.setError("Please Enter Your Employee Number");
                    }
                    if(MobileNumber.getText().length() == 0){
                        MobileNumber.setError("Please Enter Your Mobile Number");
                    }
                    if(dateofbirth.getText().length() == 0){
                        dateofbirth.setError("Please Enter Your Date of Birth");
                    }

                }
            }
        });

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shared by the date listener and the icon click. It starts at the current date and keeps
        // the last picked date, so reopening the picker starts from it.
        final Calendar mycalendar = java.util.Calendar.getInstance(locale);

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                mycalendar.set(java.util.Calendar.YEAR,year);
                // DatePicker months are zero-based like Calendar.MONTH, so the value is stored as
                // is. The MM pattern adds one back, e.g. month 0 is printed as "01".
                mycalendar.set(java.util.Calendar.MONTH,month);
                mycalendar.set(java.util.Calendar.DAY_OF_MONTH,day);

                // Locale.US keeps the formatted digits ASCII whatever the device locale.
                SimpleDateFormat format = new SimpleDateFormat(myFormat, Locale.US);
                dateofbirth.setText(format.format(mycalendar.getTime()));

            }
        };

        Calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the picker in the Holo light dialog theme, starting from the date held in
                // mycalendar.
                new DatePickerDialog(Register.this, android.R.style.Theme_Holo_Light_Dialog,date,mycalendar
                        .get(java.util.Calendar.YEAR), mycalendar.get(java.util.Calendar.MONTH),
                        mycalendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
            }
        });
    }
}
