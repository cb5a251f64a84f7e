/*
 * Implements the login screen. The Login handler trims and checks both fields, and login posts the
 * employee number and password through the shared Volley queue. When status is "1", it passes the
 * credentials to SharedPreManager.userlogin, copies the first loginlistHeader record into
 * LoginDetailsDataBean and replaces itself with Home; otherwise the server's msg is shown.
 * onCreate gives SharedPreManager the application context before any login can run, and the
 * Register link opens the registration screen.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.UrlMapper;
import info.hoang8f.widget.FButton;

public class MainActivity extends AppCompatActivity {

    private MaterialEditText EmployeeNumber, Password;
    private FButton Login;
    private TextView Register;
    /**
     * Set by the Login click handler just before login() runs, then read by login and again in its
     * response callback.
     */
    private String EmpNo = "", Pwd = "";

    /**
     * Requires EmpNo and Pwd to be filled already; the click handler calls it only when both are
     * non-empty.
     */
    private void login() {
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", EmpNo);
            jsonObject.put("password", Pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A POST to the login endpoint; exactly one of the two listeners runs, on the main thread.
        String url = UrlMapper.resolveUrl("login_url");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            if (response.getString("status").equals("1")) {
                                // Runs before the record is parsed. A response with status "1" but
                                // a missing field still reaches userlogin before the JSONException
                                // leads to the toast.
                                SharedPreManager.userlogin(EmpNo, Pwd);
                                JSONArray jsonArray = response.getJSONArray("loginlistHeader");
                                // Only the first record is read. An empty array throws
                                // JSONException and ends in the toast.
                                JSONObject json = jsonArray.getJSONObject(0);
                                LoginDetailsDataBean loginDetailsDataBean = new LoginDetailsDataBean();
                                loginDetailsDataBean.setIdEmpName(json.getString("employee_Name"));
                                loginDetailsDataBean.setIdEmpNo(json.getString("employee_Number"));
                                loginDetailsDataBean.setEmp_image(json.getString("image"));
                                // employee_Number fills both IdEmpNo and UserID.
                                loginDetailsDataBean.setUserID(json.getString("employee_Number"));
                                loginDetailsDataBean.setAadhar_Number(json.getString("aadhaar_Number"));
                                loginDetailsDataBean.setEmailID(json.getString("email"));
                                loginDetailsDataBean.setToken(json.getString("token"));
                                loginDetailsDataBean.setEmpType(json.getString("empType"));
                                loginDetailsDataBean.setBirthdayFlag(json.getString("birthdayFlag"));
                                loginDetailsDataBean.setBirthdayMessageEnglish(json.getString("birthdayMessageEnglish"));
                                loginDetailsDataBean.setBirthdayMessageHindi(json.getString("birthdayMessageHindi"));
                                loginDetailsDataBean.setVersionCode(json.getString("versionCode"));
                                loginDetailsDataBean.setVersionName(json.getString("versionName"));

                                Bundle bundle = new Bundle();
                                // ImageID 0 and the versionCode value travel to Home in the
                                // extras; the same versionCode is also stored in the bean above.
                                bundle.putInt("ImageID", 0);
                                bundle.putString("VersionId", json.getString("versionCode"));
                                Intent homeIntent = new Intent(MainActivity.this, Home.class);
                                homeIntent.putExtras(bundle);
                                startActivity(homeIntent);
                                // Finishing removes the login screen, so back from Home does not
                                // return to it.
                                finish();
                            } else {
                                // Any status other than "1" shows the server's msg; a missing msg
                                // throws and ends in the toast instead.
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(R.string.error);
                                builder.setIcon(R.drawable.error);
                                builder.setMessage(response.getString("msg"))
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                            }
                                        });
                                // This dialog stays cancelable by the back key, and the login
                                // screen remains open for another try.
                                builder.create().show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures keep the login screen open, unlike the other screens,
                // which finish on this error.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });
        // The request is enqueued with the application context.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any Login click, since a successful response calls
        // SharedPreManager.userlogin.
        SharedPreManager.setSharedPreManagerCotext(getApplicationContext());

        EmployeeNumber = (MaterialEditText) findViewById(R.id.etempno);
        Password = (MaterialEditText) findViewById(R.id.etpassword);
        Login = (FButton) findViewById(R.id.btnlogin);
        Register = (TextView) findViewById(R.id.tvregister);

        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmpNo = EmployeeNumber.getText().toString().trim();
                Pwd = Password.getText().toString().trim();
                // The two checks are independent, so both fields can show an error at once. For
                // example, a blank number with password "x" marks only the number field, and no
                // request is sent.
                if (EmpNo.length() == 0) {
                    EmployeeNumber.setError("Please Enter Your Employee Number");
                }
                if (Pwd.length() == 0) {
                    Password.setError("Please Enter Your Password");
                }
                // The request goes out only when both trimmed values are non-empty.
                if (EmpNo.length() != 0 && Pwd.length() != 0) {
                    login();
                }
            }
        });

        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the registration screen on top, leaving this one in the back stack.
                startActivity(new Intent(MainActivity.this, Register.class));
            }
        });
    }
}
