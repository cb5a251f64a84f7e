/*
 * Shows one month's salary slip for an employee. onCreate fills the summary text views from the
 * launching Intent's extras and builds a heading from the "payperiodbyyear" value. It then calls
 * loadDeductionRecycleViewData, which posts a JSON request and splits the returned line items into
 * two lists, each shown in its own RecyclerView. Two buttons start further requests: pdfSalary
 * fetches a Base64 PDF, writes it under the external "RESS" folder and opens it, and sendemail
 * asks the server to mail the slip. All three requests read the employee number, token and pay
 * period from the same Intent and go through the MySingleton queue. isStoragePermissionGranted may
 * ask for storage permission, and onRequestPermissionsResult then runs pdfSalary again.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.DataBean.Listitem;
import com.example.praveen.loginapplication.R;
import com.example.praveen.loginapplication.adapter.RecyclerAdapter;
import com.example.praveen.loginapplication.adapter.RecyclerEarningAdapter;

import info.hoang8f.widget.FButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Salarydetails extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView recyclerView1;
    private RecyclerView.Adapter adapter;
    /**
     * Items whose code starts with "R" (case-insensitive), shown in recyclerView through
     * RecyclerAdapter. It is only appended to, so it must be created in onCreate before
     * loadDeductionRecycleViewData runs.
     */
    private List<Listitem>listitems;
    /**
     * Every item whose code does not start with "R", shown in recyclerView1 through
     * RecyclerEarningAdapter.
     */
    private List<Listitem>listearnings;
    /**
     * Hidden in onCreate when the "paylevel" extra is anything other than "-", and pay_level_row
     * is shown in its place.
     */
    private TableRow gradepayrow;
    private TableRow pay_level_row;
    private TextView Back_arrow;
    private TextView Employeename;
    private TextView SalaryInfo;
    private TextView Designation;
    private TextView Department;
    private TextView BillUnit;
    private TextView Gradepay;
    private TextView Payrate;
    private TextView PayDays;
    private TextView Gross;
    private TextView Deductions;
    private TextView Netpay;
    private TextView Paymode;
    private TextView Bank;
    private TextView AccountNo;
    private TextView personal;
    private TextView earnings;
    private TextView ear_title1;
    private TextView earamount;
    private TextView deductions;
    private TextView dedamount;
    private TextView summary;
    private TextView ticketno;
    private TextView ded_title1;
    /**
     * Row holding ticketno. It is hidden when the "ticketno" extra is "N/A".
     */
    private TableRow ticketnumber;
    private TextView homebtn;
    private FButton pdfdownload,sendemailpdf;
    private FButton viewpdf;
    private TextView paylevel;
    /**
     * Overwritten from the "EmployeeNo" extra by each request method before it builds its request
     * body, so its value is the last one read.
     */
    private String salempno="";
    /**
     * Set from the "email" extra in onCreate. The value "N/A" blocks sendemail, and the email
     * error dialog uses it as a fallback address.
     */
    private String email="";
    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted. On API 23 and above without the
     * grant, it fires an asynchronous permission request with request code 1 and returns false at
     * once. The caller must then stop, because the user's answer arrives later through
     * onRequestPermissionsResult.
     */
    public static boolean isStoragePermissionGranted(Activity act) {
        // Runtime permissions exist only from API 23 (M), so the check and request are made only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(act,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.println(" abc ");
                return true;
            } else {
                System.out.println(" cde ");
                // Does not block. The dialog is shown by the system, and the result is delivered
                // to the activity's onRequestPermissionsResult.
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //treated as granted below API 23
        System.out.println(" efg ");
        return true;
    }
    }
    /**
     * Posts empno, payperiod and token to the "sal_get_sal_period" endpoint and fills both lists
     * from the "earningBean" array in the reply. Each entry is routed by the first letter of its
     * code, then wrapped in a fresh adapter. A token status other than "1" shows an unauthorized
     * dialog, and a network error shows a connection dialog. OK on either dialog closes the
     * activity.
     */
    private void loadDeductionRecycleViewData() {
        // Modal spinner. The success path and the error path each dismiss it first.
        final ProgressDialog progressDialog = new ProgressDialog(Salarydetails.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Intent intent=getIntent();
        // Stored in the field as well, because the anonymous listener below passes salempno into
        // every Listitem.
        salempno=intent.getStringExtra("EmployeeNo" );
        final String Token=intent.getStringExtra("Token");
        // The language is read once here and captured as a final local. The callback then uses the
        // value that applied when the request was sent.
        Home home=new Home();
        final String lang= home.getlang();
        String payperiod=intent.getStringExtra("payperiodbyyear" );
        // Request body. A JSONException from put is only printed, so the request is still sent
        // with whatever keys were added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("empno",salempno);
            obj.put("payperiod",payperiod);
            obj.put("token",Token);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // UrlMapper turns the logical key into the full endpoint address.
        String url=UrlMapper.resolveUrl("sal_get_sal_period");
        Log.v("tag", "*****" + url);
        // Volley's JsonObjectRequest with a non-null body sends a POST. The listeners run on the
        // main thread, which lets them touch views and dialogs directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            Log.v("EEE","AAA"+response);
                            // This period comes from the response, not the Intent. It shadows the
                            // outer local and is what each Listitem carries.
                            String payperiod=response.getString("payperiod");
                            String tokenStatus=response.getString("tokenStatus");
                            // Only the exact string "1" counts as a valid token. Any other value,
                            // including "0" or an empty string, goes to the unauthorized dialog.
                            if(tokenStatus.equals("1"))
                            {
                                // For "hi" the Hindi description ("hindiDesc") fills both text
                                // slots of each Listitem. Every other language uses "desc"
                                // instead.
                                if(lang.equals("hi")) {
                                    JSONArray array = response.getJSONArray("earningBean");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject o = array.getJSONObject(i);
                                        String code = o.getString("code");
                                        String format = o.getString("flag");
                                        String cd = o.getString("code");
                                        // Routing rule: with code "R12" the first character is
                                        // "R", so the item goes to listitems; with "E05" it goes
                                        // to listearnings. Each code must have at least one
                                        // character for substring(0, 1) to succeed.
                                        if (code.substring(0, 1).equalsIgnoreCase("R")) {
                                            Listitem listitem = new Listitem(format, o.getString("hindiDesc"), o.getString("amount"), salempno, payperiod, cd,Token,o.getString("hindiDesc"));
                                            listitems.add(listitem);
                                        } else {
                                            Listitem listitem = new Listitem(format, o.getString("hindiDesc"), o.getString("amount"), salempno, payperiod, cd,Token,o.getString("hindiDesc"));
                                            listearnings.add(listitem);
                                        }
                                    }
                                    // The adapter field is reused for both lists, so after these
                                    // lines it refers to the RecyclerEarningAdapter.
                                    adapter = new RecyclerAdapter(listitems, getApplicationContext());
                                    recyclerView.setAdapter(adapter);
                                    adapter = new RecyclerEarningAdapter(listearnings, getApplicationContext());
                                    recyclerView1.setAdapter(adapter);
                                }
                                else
                                {
                                    // Same loop as the Hindi branch, reading the "desc" key.
                                    JSONArray array = response.getJSONArray("earningBean");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject o = array.getJSONObject(i);
                                        String code = o.getString("code");
                                        String format = o.getString("flag");
                                        String cd = o.getString("code");
                                        if (code.substring(0, 1).equalsIgnoreCase("R")) {
                                            Listitem listitem = new Listitem(format, o.getString("desc"), o.getString("amount"), salempno, payperiod, cd,Token,o.getString("desc"));
                                            listitems.add(listitem);
                                        } else {
                                            Listitem listitem = new Listitem(format, o.getString("desc"), o.getString("amount"), salempno, payperiod, cd,Token,o.getString("desc"));
                                            listearnings.add(listitem);
                                        }
                                    }
                                    adapter = new RecyclerAdapter(listitems, getApplicationContext());
                                    recyclerView.setAdapter(adapter);
                                    adapter = new RecyclerEarningAdapter(listearnings, getApplicationContext());
                                    recyclerView1.setAdapter(adapter);
                                }
                            }
                            else{
                                // Reached when the server rejects the token. Pressing OK finishes
                                // the activity, so no salary data stays on screen.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access")
                                        .setCancelable(true)
                                        .setNegativeButton("ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        finish();
                                                    }
                                                });
                                AlertDialog alert = builder.create();

                                // Calling setCancelable(false) on the built dialog overrides the
                                // builder's true. Back and outside taps are ignored, and the
                                // dialog can only be left through OK.
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);

                                alert.show();

                            }
                        }
                        catch (JSONException e)
                        {
                            // A missing key or wrong type anywhere in the reply lands here. Items
                            // parsed before the failure stay in the lists but are not attached to
                            // an adapter.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley reports timeouts, HTTP errors and connectivity failures here. The
                        // dialog's OK button cancels it and finishes the activity.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection)
                                .setCancelable(true)
                                .setNegativeButton(R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                        AlertDialog alert = builder.create();

                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);

                        alert.show();
                    }
                });
        // Adding the request to the request queue
        jsonObjectRequest.setTag(this);
        // The request was tagged with this activity just above, so onDestroy can cancel it by that
        // tag.
        MySingleton.getInstances(getApplicationContext()).addToRequestque(jsonObjectRequest);
    }

    /**
     * Cancelling by tag stops callbacks from reaching a destroyed activity. This covers only the
     * tagged line-item request; the PDF and email requests are queued without a tag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MySingleton.getInstances(getApplicationContext()).getRequestQueue().cancelAll(this);
    }
    /**
     * Downloads the pay slip PDF. It first shows a progress dialog and requires storage permission
     * plus mounted external storage. It posts empno, token and payperiod to "sal_pdf_download",
     * decodes each "pdfString" in the "headerData" reply from Base64, writes it to
     * RESS/PaySlip<period>.pdf and opens it with a PDF viewer. When a check fails it only
     * dismisses the dialog, and the permission path comes back here through
     * onRequestPermissionsResult.
     */
    private void pdfSalary()
    {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        // Horizontal style, so the bar filled by the thread below is visible.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Timed animation unrelated to the download: 4 percent every 250 ms reaches 100 after 25
        // steps, about 6.25 seconds. The response handler may dismiss the dialog earlier.
        new Thread() {

            public void run() {
                int status =0;

                while (status<100) {

                    try {
                        sleep(250);
                        status+=4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }



                }
            };
        }.start();
        Home home=new Home();
        home.getlang();
        // The checks short-circuit left to right. If permission is missing, the request is fired
        // and the else branch below dismisses the dialog; the download restarts only after the
        // user grants permission.
        if(isStoragePermissionGranted(Salarydetails.this)&&isExternalStorageWritable()&&isExternalStorageReadable()){
            boolean mExternalStorageAvailable = false;
            String state = Environment.getExternalStorageState();

            {
                // We can read and write the media
                mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);
            }

            if (Environment.isExternalStorageRemovable()) {
                if (mExternalStorageAvailable) {
                    File apkStorage = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + "RESS");
                    System.out.println("apkStorage==" + apkStorage);
                }

            }
            // Employee number, token and period are read fresh from the Intent. The period is
            // final because the callback builds the file name from it.
            Intent intent=getIntent();
            salempno=intent.getStringExtra("EmployeeNo" );
            Log.v("ava", "aa" + salempno);
            final String Token=intent.getStringExtra("Token");
            final String payperiod=intent.getStringExtra("payperiodbyyear" );

            Log.v("ava", "aa" + payperiod);

            // A failed put is only printed, and the request is still sent.
            JSONObject obj = new JSONObject();
            try {
                obj.put("empno",salempno);
                obj.put("token",Token);
                obj.put("payperiod",payperiod);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Logical key for the PDF endpoint, resolved by UrlMapper.
            String url=UrlMapper.resolveUrl("sal_pdf_download");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, obj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                progressDialog.dismiss();
                                Log.v("sc","srgs"+response);
                                // Each element of "headerData" produces one file. Elements are
                                // named only by the Intent's period, so a later element overwrites
                                // an earlier one.
                                JSONArray array = response.getJSONArray("headerData");
                                for(int i=0;i<array.length();i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    String result = jsonObject.getString("pdfString");
                                    Log.v("dvd","svs"+result);
                                    // mkdirs creates the RESS folder on first use and does nothing
                                    // if it already exists.
                                    File pdfFile = new File(Environment.getExternalStorageDirectory() + "/RESS/");// File path
                                    pdfFile.mkdirs();
                                    // Example: a period of "201904" gives PaySlip201904.pdf inside
                                    // the RESS folder.
                                    File file = new File(pdfFile,"PaySlip" + payperiod + ".pdf");
                                    FileOutputStream os = new FileOutputStream(file);
                                    // The finally block closes the stream even when decoding
                                    // throws, for example on malformed Base64. That exception then
                                    // reaches the outer catch and shows a toast.
                                    try {
                                        byte[] decodedString = Base64.decode(result, Base64.NO_WRAP);
                                        os.write(decodedString);
                                    } finally {
                                        os.close();
                                    }
                                    String FileName="PaySlip" + payperiod;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                                    builder.setTitle(R.string.success);
                                    builder.setIcon(R.drawable.success);
                                    // The message is built from two string resources with the file
                                    // name between them.
                                    builder.setMessage(getString(R.string.download_successfully_path)+FileName+getString(R.string.pdf))
                                            .setCancelable(true)
                                            .setNegativeButton(R.string.ok,
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.cancel();
                                                        }
                                                    });
                                    AlertDialog alert = builder.create();

                                    alert.setCancelable(false);
                                    alert.setCanceledOnTouchOutside(false);
                                    alert.show();
                                    // Same path that was just written, rebuilt from FileName.
                                    File pfile=new File(pdfFile,FileName+".pdf");
                                    // Hands the file to any app that handles application/pdf. With
                                    // no such app, startActivity throws and the outer catch shows
                                    // the error toast.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(pfile), "application/pdf");
                                    // NO_HISTORY keeps the viewer out of the back stack once the
                                    // user leaves it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }
                            } catch (Exception e)
                            {
                                // Catches JSON, I/O, Base64 and activity-start failures alike and
                                // shows the generic toast.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The dialog's OK button cancels it and finishes this activity.
                    progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                    builder.setTitle(R.string.error);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.failed_to_get_connection)
                            .setCancelable(true)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            dialog.cancel();
                                            finish();
                                        }
                                    });
                    AlertDialog alert = builder.create();

                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);

                    alert.show();
                }

            });

            // Queued without a tag, so onDestroy does not cancel it.
            MySingleton.getInstances(this).addToRequestque(jsonObjectRequest);

        }
        else
        {
            // Reached when permission is missing or storage is not mounted. Only the progress
            // dialog is cleared.
            progressDialog.dismiss();
        }
    }

    /**
     * Runs for any request code, and only the first result is checked. The only request this
     * activity makes is for write storage with code 1. A grant restarts pdfSalary, so the download
     * the user pressed continues without a second tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pdfSalary();
        }
    }
    /**
     * Asks the server to email the pay slip. It posts empno, token and payperiod to
     * "email_pdf_payslip" and shows the server's "message" in a dialog. On a network error it
     * instead shows a notice built from EmailSavedData or the email extra. onCreate calls it only
     * when the email extra is not "N/A".
     */
    private void sendemail()
    {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        // Unlike pdfSalary, an outside tap can dismiss this progress dialog.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();
        // Same 25-step, 6.25-second timed fill as in pdfSalary.
        new Thread() {

            public void run() {
                int status = 0;

                while (status < 100) {

                    try {
                        sleep(250);
                        status += 4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }
            }

            ;
        }.start();
        // Values are read from the Intent again rather than from fields. Only salempno is stored
        // back into its field.
        Intent intent = getIntent();
        salempno = intent.getStringExtra("EmployeeNo");
        Log.v("ava", "aa" + salempno);
        final String Token = intent.getStringExtra("Token");
        final String payperiod = intent.getStringExtra("payperiodbyyear");
        Log.v("ava", "aa" + payperiod);
        JSONObject obj = new JSONObject();
        try {
            obj.put("empno", salempno);
            obj.put("token", Token);
            obj.put("payperiod", payperiod);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logical key for the email endpoint, resolved by UrlMapper.
        String url = UrlMapper.resolveUrl("email_pdf_payslip");
        Log.v("tag", "*****" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        try {
                            progressDialog.dismiss();
                            // Both keys must be present. If either is missing, the JSONException
                            // catch shows the error toast.
                            final String message = response.getString("message");
                            String flag = response.getString("flag");
                            // Both branches show the server's message in a dialog that only its OK
                            // button closes. They differ only in what the button's handler does.
                            if (flag.equals("1")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                                builder.setMessage(message)
                                        .setCancelable(true)
                                        .setNegativeButton("ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                                builder.setMessage(message)
                                        .setCancelable(true)
                                        .setNegativeButton("ok",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                    }
                                                });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley error lands here.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                        builder.setTitle(R.string.Information);
                        // Saved email status. The flag "1" or "0" selects the saved address; any
                        // other value falls back to the email field filled in onCreate.
                        EmailSavedData emailSavedData=new EmailSavedData();
                        String flag=emailSavedData.getEmailinfo();
                        // equals is called on the returned flag, so getEmailinfo must not return
                        // null here.
                        if(flag.equals("1")) {
                            String emailid = emailSavedData.getEmailid();
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) + emailid)
                                    .setCancelable(true)
                                    .setNegativeButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                        }
                        else if(flag.equals("0")) {
                            String emailid = emailSavedData.getEmailid();
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) + emailid)
                                    .setCancelable(true)
                                    .setNegativeButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                        }
                        else
                        {
                            // Fallback: the address from the "email" extra.
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) + email)
                                    .setCancelable(true)
                                    .setNegativeButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.cancel();
                                                }
                                            });
                        }
                        AlertDialog alert = builder.create();
                        // Not cancelable, so the user must press OK.
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    }
                });
        // Adding the request to the request queue
        MySingleton.getInstances(Salarydetails.this).addToRequestque(jsonObjectRequest);
    }
    /* Checks if external storage is available for read and write */
    public boolean isExternalStorageWritable() {
        // Writing needs MEDIA_MOUNTED exactly. MEDIA_MOUNTED_READ_ONLY or an absent card returns
        // false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
        // Reading accepts either a read-write or a read-only mount.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    /**
     * Binds the layout, prepares both lists and RecyclerViews, and then starts the line-item
     * request before binding the remaining views. This order works because the request callback
     * touches only the recycler views and lists, and those are ready by then. The rest reads the
     * Intent extras, which must be present: extras, "payperiodbyyear", "paylevel", "ticketno" and
     * "email" are dereferenced directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salarydetails);
        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        personal=(TextView)findViewById(R.id.personal);
        earnings=(TextView)findViewById(R.id.earnings);
        ear_title1=(TextView)findViewById(R.id.ear_title1);
        earamount=(TextView)findViewById(R.id.earamount);
        deductions=(TextView)findViewById(R.id.deductions);
        ded_title1=(TextView)findViewById(R.id.ded_title1);
        dedamount=(TextView)findViewById(R.id.dedamount);
        summary=(TextView)findViewById(R.id.summary);
        pdfdownload=(FButton)findViewById(R.id.salarypdf);
        // The lists are created before loadDeductionRecycleViewData, whose callback appends to
        // them.
        listitems=new ArrayList<>();
        listearnings=new ArrayList<>();
        recyclerView1 = (RecyclerView)findViewById(R.id.recycler_view1);
        // setHasFixedSize lets RecyclerView skip relayout of its own size when items change.
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs asynchronously, so the rest of onCreate continues while the request is in flight.
        loadDeductionRecycleViewData();
        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Employeename=(TextView)findViewById(R.id.name);
        Designation=(TextView)findViewById(R.id.design);
        Department=(TextView)findViewById(R.id.dept);
        BillUnit=(TextView) findViewById(R.id.bill);
        Gradepay=(TextView) findViewById(R.id.gradepay);

        Payrate=(TextView) findViewById(R.id.payrate);
        PayDays=(TextView) findViewById(R.id.pay_summary);
        Gross=(TextView) findViewById(R.id.gross_summary);
        Deductions=(TextView) findViewById(R.id.deduction_summary);
        Netpay=(TextView) findViewById(R.id.netpay_summary);
        Paymode=(TextView) findViewById(R.id.paymode_summary);
        Bank=(TextView)findViewById(R.id.bank_summary);
        AccountNo=(TextView) findViewById(R.id.accountno_summary);
        SalaryInfo=(TextView) findViewById(R.id.Salary_name);
        homebtn=(TextView)findViewById(R.id.home);
        ticketnumber=(TableRow) findViewById(R.id.ticketnumber);
        ticketno=(TextView) findViewById(R.id.ticketno);
        sendemailpdf=(FButton)findViewById(R.id.sendemailpdf);
        gradepayrow=(TableRow) findViewById(R.id.gradepayrow);
        pay_level_row=(TableRow) findViewById(R.id.pay_level);
        paylevel=(TextView) findViewById(R.id.paylevel);
        Bundle extras = getIntent().getExtras();
        String payperiodbyyear;
        // The code expects the period to start with a four-digit year followed by a two-digit
        // month.
        payperiodbyyear  = extras.getString("payperiodbyyear");
        // Example: "201904" gives monthname "04" and Year "2019". A value shorter than six
        // characters makes substring throw.
        String monthname = payperiodbyyear.substring(4, 6);
        String Year=payperiodbyyear.substring(0, 4);
        Home home=new Home();
        // Chooses Hindi headings for "hi". Any other value falls through to English.
        String lang= home.getlang();
        // A regex of plain digits matches only that exact text, so matches("01") acts like equals
        // here.
        if(monthname.matches("01")) {
            if(lang.equals("hi"))
            {
                // In Hindi the year comes first, followed by the month name.
                SalaryInfo.setText(Year.substring(0, 4)+" जनवरी के महीने के लिए वेतन");
            }
            else
            {
                // Example: period "201901" with a non-Hindi language gives "Salary for month of
                // JAN 2019".
                SalaryInfo.setText("Salary for month of JAN " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("02"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" फरवरी के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of FEB " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("03"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" मार्च  के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of MAR " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("04"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" अप्रैल के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of APR " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("05"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" मई के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of MAY " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("06"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" जून के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of JUN " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("07"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4)+" जुलाई के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of JULY " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("08"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4) +" अगस्त के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of AUG " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("09"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4) +" सितंबर के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of SEP " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("10"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4) +" अक्टूबर के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of OCT " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("11"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4) +" नवंबर के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of NOV " + Year.substring(0, 4));
            }
        }
        else if (monthname.matches("12"))
        {
            if(lang.equals("hi"))
            {
                SalaryInfo.setText(Year.substring(0, 4) +" दिसंबर के महीने के लिए वेतन");
            }
            else
            {
                SalaryInfo.setText("Salary for month of DEC " + Year.substring(0, 4));
            }
        }
        else
        {
            // A month outside 01 to 12 leaves the heading at its layout default and only shows a
            // toast.
            Toast.makeText(getApplicationContext(),R.string.month_invalid,Toast.LENGTH_LONG).show();
        }
        Employeename.setText(extras.getString("name"));
        Designation.setText(extras.getString("design"));
        Department.setText(extras.getString("dept"));
        BillUnit.setText(extras.getString("bill"));
        String paylevel1=extras.getString("paylevel");
        // "-" means no pay level applies, so grade pay is shown. Any other value hides the grade
        // pay row and shows the pay level row instead.
        if (paylevel1.equals("-")) {
            Gradepay.setText(extras.getString("gradepay"));
        } else {
            gradepayrow.setVisibility(View.GONE);
            pay_level_row.setVisibility(View.VISIBLE);
            paylevel.setText(extras.getString("paylevel"));
        }
        Payrate.setText(extras.getString("payrate"));
        PayDays.setText(extras.getString("pay"));
        Gross.setText(extras.getString("gro"));
        Deductions.setText(extras.getString("ded"));
        Netpay.setText(extras.getString("net"));
        Paymode.setText(extras.getString("paymod"));
        // Example: bank "ABC" and IFSC "X123" are shown as "ABC(X123)".
        Bank.setText(extras.getString("bank")+"("+extras.getString("ifsc")+")");
        AccountNo.setText(extras.getString("acc"));
        // Kept in the field for the email button check and the email error dialog.
        email=extras.getString("email");
        String tno=extras.getString("ticketno");
        // "N/A" hides the whole ticket row. Any other value is shown as the ticket number.
        if(tno.matches("N/A"))
        {
            ticketnumber.setVisibility(View.GONE);
        }
        else
        {
            ticketno.setText(tno);
        }
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Home on top without finishing this activity, so Back returns here.
                Intent i = new Intent(Salarydetails.this, Home.class);
                startActivity(i);
            }
        });
        pdfdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // May return early to wait for a permission answer, and onRequestPermissionsResult
                // then calls it again.
                pdfSalary();

            }
        });
        viewpdf=(FButton)findViewById(R.id.viewpdf);
        viewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Salarydetails.this, ViewPDF.class);
                // Passes the period under the key "PayPeriod" rather than "payperiodbyyear".
                i.putExtra("PayPeriod", getIntent().getStringExtra("payperiodbyyear"));
                startActivity(i);
            }
        });
        sendemailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "N/A" marks a missing address. The user gets an alert, and no request is sent.
                if(email.matches("N/A")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(Salarydetails.this);
                    builder.setTitle(R.string.alert);
                    builder.setMessage(getString(R.string.invalid_mailid))
                            .setCancelable(true)
                            .setNegativeButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        // Empty handler. The negative button still closes the
                                        // dialog on its own.
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                    AlertDialog alert=builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);

                    alert.show();
                }
                else {
                    // Only reached when the email extra holds something other than "N/A".
                    sendemail();
                }
            }
        });
    }
}
