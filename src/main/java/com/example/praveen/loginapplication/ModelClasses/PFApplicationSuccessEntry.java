/*
 * Shows one provident fund withdrawal application fetched from the server, and lets the user
 * withdraw it, download its PDF or have the PDF emailed. onCreate reads the email, empno,
 * applicationCode and token extras, binds the views, wires the click handlers and calls
 * pfApplicationSuccess, which fills the views and replaces applicationCode with the code from the
 * response. The email, download and withdraw requests all send that shared applicationCode
 * together with empno and Token. Each call is a Volley JsonObjectRequest queued through
 * MySingleton, behind a progress dialog that both the success and the error listener dismiss. The
 * download first checks storage permission, and onRequestPermissionsResult retries it once the
 * permission is granted.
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
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is the set of views bound once in onCreate plus four strings, which the request
 * methods read and, in two methods, overwrite with the intent values again.
 */
public class PFApplicationSuccessEntry extends AppCompatActivity {
    private TextView pfmessage,pfwithdrawaltype, pfpurpose, pfinprogressappliedamount, pfnoofinstallment,
            pfinprogressremarks, pfapplicationstatus, pfapplicationcode, pfapplicationdate, home, Back_arrow,emailpfpdf,
            downloadpdf,withdraw;
    /**
     * onCreate assigns these from the intent before any request runs. applicationCode is later
     * replaced by the code of the last row in the status response.
     */
    private String applicationCode = "",empno = "",Token = "",email = "";
    private TableLayout provident_table;
    private LinearLayout linearLayout2;
    /**
     * On API levels below 23 (M) this always returns true, because the permission is granted at
     * install time. On 23 and above it returns true only if WRITE_EXTERNAL_STORAGE is already
     * granted. Otherwise it starts the system permission request and returns false straight away,
     * and the user's answer arrives later in onRequestPermissionsResult.
     */
    public static boolean isStoragePermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.println(" abc ");
                return true;
            } else {
                System.out.println(" cde ");
                // Request code 1 is the only permission request made in this class.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            System.out.println(" efg ");
            return true;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pfapplication_inprogress);
        // The intent must carry extras, because getExtras returns null when none were put and the
        // getString calls below would then fail.
        Bundle bd = getIntent().getExtras();
        // The literal "N/A" in this extra means no mail address is on file, and the email button
        // checks for it.
        email = bd.getString("email");
        empno = bd.getString("empno");
        applicationCode = bd.getString("applicationCode");
        Token = bd.getString("token");

        withdraw = (TextView) findViewById(R.id.withdraw);
        downloadpdf = (TextView) findViewById(R.id.downloadpdf);
        pfwithdrawaltype = (TextView) findViewById(R.id.pfwithdrawaltype);
        pfpurpose = (TextView) findViewById(R.id.pfpurpose);
        pfinprogressappliedamount = (TextView) findViewById(R.id.pfinprogressappliedamount);
        pfnoofinstallment = (TextView) findViewById(R.id.pfnoofinstallment);
        pfinprogressremarks = (TextView) findViewById(R.id.pfinprogressremarks);
        pfapplicationstatus = (TextView) findViewById(R.id.pfapplicationstatus);
        pfapplicationcode = (TextView) findViewById(R.id.pfapplicationcode);
        pfapplicationdate = (TextView) findViewById(R.id.pfapplicationdate);
        home = (TextView) findViewById(R.id.home);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        provident_table = (TableLayout) findViewById(R.id.provident_table);
        emailpfpdf = (TextView) findViewById(R.id.emailpfpdf);
        pfmessage = (TextView) findViewById(R.id.pfmessage);

        // Home and the back arrow both start a new Home activity. This activity is not finished
        // here, so it stays on the back stack.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it1 = new Intent(PFApplicationSuccessEntry.this, Home.class);
                startActivity(it1);
            }
        });


        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it2 = new Intent(PFApplicationSuccessEntry.this, Home.class);
                startActivity(it2);
            }
        });

        // The status load is queued before the withdraw, download and email listeners are set. A
        // click before the response arrives therefore sends the applicationCode taken from the
        // intent.
        pfApplicationSuccess();

        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawpfapplicationSuccess();
            }
        });
        downloadpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    pfApplicationSuccesspdf();

            }
        });

        emailpfpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches treats "N/A" as a regex with no special characters, so this is true only
                // when the whole string is exactly N/A.
                if (email.matches("N/A")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                    builder.setTitle(getString(R.string.alert));
                    builder.setMessage(R.string.invalid_mailid).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                // The body is empty because an AlertDialog button closes its
                                // dialog by default after the click.
                                public void onClick(final DialogInterface dialog, final int id) {
                                }
                            });
                    final AlertDialog alert = builder.create();
                    // setCancelable(false) on the built dialog overrides the builder's
                    // setCancelable(true), so back press and outside touches do not close it and
                    // only OK does.
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                } else {
                    pfApplicationSuccessemail();
                }
            }
        });
    }
    /**
     * Posts empno and token to the "pf_withdrwl_chk" endpoint and fills the detail views from the
     * "inprogressViewData" array. With an empty array it hides the table and shows a fixed message
     * instead.
     */
    private void pfApplicationSuccess() {
        final ProgressDialog progress = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        // The language code comes from getlang on a freshly created Home object. Only "hi" selects
        // the Hindi fields, and any other value uses the English ones.
        Home hm = new Home();
        final String lang = hm.getlang();
        // This re-reads the same extras as onCreate, so empno and Token are reset to the intent
        // values before the body is built.
        Bundle bd = getIntent().getExtras();
        empno = bd.getString("empno");
        Token = bd.getString("token");
        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("empno", empno);
            jsondata.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = UrlMapper.resolveUrl("pf_withdrwl_chk");
        Log.v("tag", "*****" + url);
        // With a non-null body, this Volley constructor sends a POST request. The listeners run on
        // the main thread once the response or an error arrives.
        JsonObjectRequest request = new JsonObjectRequest(url, jsondata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("tag", "*****" + response);
                try {
                    // The dialog is dismissed before parsing starts, so a JSONException further
                    // down still clears it.
                    progress.dismiss();
                    // A response without the "inprogressViewData" key throws here. The catch below
                    // then leaves all views exactly as laid out.
                    JSONArray dataList = response.getJSONArray("inprogressViewData");
                    if (dataList.length() == 0) {
                        provident_table.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.GONE);
                        pfmessage.setText(R.string.you_have_already_applied_for_PF_withdrawal_in_ipas);
                    } else {
                        // Every row writes to the same views, so the last row wins. For example,
                        // rows with codes A then B leave B on screen and in applicationCode.
                        for (int i = 0; i < dataList.length(); i++) {
                            JSONObject data = dataList.getJSONObject(i);
                            if (lang.equals("hi")) {
                                pfapplicationstatus.setText(data.getString("appStatusHindi"));
                            } else {
                                pfapplicationstatus.setText(data.getString("appStatusDesc"));
                            }
                            if (lang.equals("hi")) {
                                pfwithdrawaltype.setText(data.getString("typeHindi"));
                            } else {
                                pfwithdrawaltype.setText(data.getString("type"));
                            }
                            if (lang.equals("hi")) {
                                pfpurpose.setText(data.getString("subTypeHindi"));
                            } else {
                                pfpurpose.setText(data.getString("subType"));
                            }
                            pfapplicationcode.setText(data.getString("applicationCode"));
                            pfapplicationdate.setText(data.getString("applicationDate"));
                            pfinprogressappliedamount.setText(data.getString("appliedAmount"));
                            pfnoofinstallment.setText(data.getString("instalmentNo"));
                            pfinprogressremarks.setText(data.getString("remarks"));
                            // This shared code is what the withdraw, email and download requests
                            // send later.
                            applicationCode = data.getString("applicationCode");
                            if (lang.equals("hi")) {
                                Log.v("gjgh", "hc" + new Home().getlang());
                                pfmessage.setText(data.getString("pfMessageHindi"));
                            } else {
                                pfmessage.setText(data.getString("pfMessageEnglish"));
                            }
                            // Status "P" hides the withdraw view. Any other status leaves its
                            // visibility as set in the layout.
                            String status = data.getString("appStatus");
                            if (status.equals("P")) {
                                withdraw.setVisibility(View.GONE);

                            }

                        }
                    }
                } catch (JSONException e) {
                    // A missing key stops the loop at that field. Views filled before that point
                    // keep their new text.
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout, no connection or a non-2xx status, lands
                // here. Its OK button also calls finish, closing this screen.
                progress.dismiss();
                Home hm = new Home();
                final String lang = hm.getlang();
                AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string
                        .failed_to_get_connection).setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                finish();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
                }
        });
        // The request is only queued here, so the method returns before the response arrives.
        MySingleton.getInstances(this).addToRequestque(request);
    }
    //email

    private void pfApplicationSuccessemail() {
        final ProgressDialog progress = new ProgressDialog(this);
        // The bar is set indeterminate, yet the thread below still calls setProgress on it.
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(true);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        // The loop adds 4 every 250 ms, so it runs 25 times and reaches 100 after about 6.25
        // seconds. It keeps running whether or not the response has already arrived.
        final Thread t = new Thread() {
            @Override
            public void run() {
                int jumpTime = 0;
                while (jumpTime < 100) {
                    try {
                        sleep(250);
                        jumpTime += 4;
                        progress.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed. The loop continues, because jumpTime is
                        // still below 100.
                        e.printStackTrace();
                    }
                }
            }
        };
        t.start();

        JSONObject jsondata = new JSONObject();
        try {
            jsondata.put("empno", empno);
            jsondata.put("token", Token);
            // applicationCode is the value from the status response when that has been parsed, and
            // the intent value otherwise.
            jsondata.put("applicationCode", applicationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = UrlMapper.resolveUrl("pf_mail_pdf");
        Log.v("tag", "*****" + url);
        JsonObjectRequest request = new JsonObjectRequest(url, jsondata, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("tag", "*****" + response);
                try {
                    progress.dismiss();
                    // Both keys must be present, or parsing throws and no dialog is shown. Both
                    // branches show the server message, and only the OK handler differs: it calls
                    // dismiss for flag "1" and does nothing otherwise.
                    String message = response.getString("message");
                    String flag = response.getString("flag");
                    if (flag.equals("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                        builder.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {

                                        d.dismiss();
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                        builder.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {

                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request, this path shows an information dialog saying the PDF will
                // be sent. The address comes from EmailSavedData when its info value equals 1 or
                // 0, and from the email extra in every other case.
                progress.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                builder.setTitle(R.string.Information);
                EmailSavedData data = new EmailSavedData();
                // equals(1) boxes 1 as an Integer, so this holds only when getEmailinfo returns an
                // Integer equal to 1.
                if (data.getEmailinfo().equals(1)) {
                    builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+data.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                }
                else if (data.getEmailinfo().equals(0)) {
                    builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+data.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                }
                else {
                    builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+email).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
                }
                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

            }
        });
        MySingleton.getInstances(this).addToRequestque(request);
    }

    /**
     * Checks storage permission and state, then posts empno, applicationCode and token to
     * "dwnload_pf_app". Each base64 "pdfString" in "headerData" is written to
     * RESS/PFApplication<code>.pdf on external storage and opened in a PDF viewer.
     */
    private void pfApplicationSuccesspdf() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setCancelable(true);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        final Thread t = new Thread() {
            @Override
            public void run() {
                int jumpTime = 0;


                while (jumpTime < 100) {
                    try {
                        sleep(250);
                        jumpTime += 4;
                        progress.setProgress(jumpTime);

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }
                }
            }



        };
        t.start();

        Home hm = new Home();
        String lang = hm.getlang();
        // A false result may only mean the permission dialog has just been started. In that case
        // the else branch dismisses the progress, and onRequestPermissionsResult calls this method
        // again after a grant, starting a new dialog and timer thread.
        boolean permission = isStoragePermissionGranted(PFApplicationSuccessEntry.this);
        if (permission && isExternalStorageWritable() && isExternalStorageReadable()) {
            // Both flags only decide whether the RESS path is printed. The file itself is written
            // in the response handler below.
            boolean sdCardPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            boolean isRemovable = Environment.isExternalStorageRemovable();
            if (isRemovable && sdCardPresent) {
                File apkStorage = new File(Environment.getExternalStorageDirectory(), "RESS");
                System.out.println("apkStorage==" + apkStorage);
            }
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("empno", empno);
                jsondata.put("applicationCode", applicationCode);
                jsondata.put("token", Token);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String url = UrlMapper.resolveUrl("dwnload_pf_app");

            JsonObjectRequest request = new JsonObjectRequest(url, jsondata, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        progress.dismiss();
                        Log.v("sc", "srgs" + response);
                        // The response must hold a "headerData" array whose entries each carry a
                        // "pdfString" key.
                        JSONArray headerData = response.getJSONArray("headerData");
                        for (int i = 0; i < headerData.length(); i++) {
                            JSONObject data = headerData.getJSONObject(i);
                            String  pdfstring = data.getString("pdfString");
                            Log.v("dvd", "svs" + pdfstring);
                            // mkdirs returns false when the folder already exists. That result is
                            // not checked, and the write below only needs the folder to be
                            // present.
                            File folder = new File(Environment.getExternalStorageDirectory() + "/RESS/");
                            folder.mkdirs();
                            // For example, code 123 gives PFApplication123.pdf. Every row uses the
                            // same name, so later rows overwrite earlier ones.
                            File pdffile = new File(folder, "PFApplication" + applicationCode + ".pdf");
                            FileOutputStream outputStream = new FileOutputStream(pdffile);
                            final byte[] pdfdecode = Base64.decode(pdfstring, Base64.NO_WRAP);
                            // The finally block closes the stream even when the write throws. That
                            // exception then reaches the outer catch and shows the toast.
                            try { outputStream.write(pdfdecode); } finally { outputStream.close(); }
                            String name = "PFApplication" + applicationCode;
                            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                            builder.setTitle(R.string.success);
                            builder.setIcon(R.drawable.success);
                            // The message is the download_successfully_path string, then the file
                            // name without an extension, then the pdf string.
                            builder.setMessage(getString(R.string.download_successfully_path) + name + getString(R.string.pdf)).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int id) {
                                            dialog.cancel();
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                            // getButton returns the button only once the dialog is shown, which is
                            // why show is called first.
                            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                            nbutton.setTextColor(getResources().getColor(R.color.greendark));

                            // name + ".pdf" builds the same path as pdffile, so this refers to the
                            // file just written.
                            File pdfFile = new File(folder, name + ".pdf");
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // ACTION_VIEW with the application/pdf type hands the file to an
                                // installed PDF app. If none exists, startActivity throws, and the
                                // catch below shows the toast.
                                intent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
                                // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the
                                // history stack once the user leaves it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                startActivity(intent);

                        }
                    } catch (Exception e) {
                        // A single catch of Exception covers JSON parsing, file IO and the
                        // activity start. Each of these ends with the same toast.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progress.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                    builder.setTitle(R.string.error);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                    dialog.cancel();
                                    finish();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }

            });
            // This code is reached only when permission was granted and storage is mounted for
            // writing.
            MySingleton.getInstances(this).addToRequestque(request);
        } else {
            // This covers a pending permission request or unmounted storage. The timer thread
            // still runs on until it reaches 100.
            progress.dismiss();
        }

    }


//WITHDRAW PF APPLICATION

private void withdrawpfapplicationSuccess() {
    final ProgressDialog progress = new ProgressDialog(this, R.style.MyAlertDialogStyle);
    progress.setMessage(getString(R.string.loading));
    progress.setCanceledOnTouchOutside(false);
    progress.show();
    // As in pfApplicationSuccess, empno and Token are reset from the intent before the body is
    // built.
    Bundle bd = getIntent().getExtras();
    empno = bd.getString("empno");
    Token = bd.getString("token");
    JSONObject jsondata = new JSONObject();
    try {
        jsondata.put("empno", empno);
        jsondata.put("applicationCode", applicationCode);
        jsondata.put("token", Token);
    } catch (Exception e) {
        e.printStackTrace();
    }
    String url = UrlMapper.resolveUrl("pfwithdraw");
    Log.v("tag", "*****" + url);
    JsonObjectRequest request = new JsonObjectRequest(url, jsondata, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.v("tag", "*****" + response);
            try {
                progress.dismiss();
                // This endpoint uses the key "msg", not the "message" key read in the email
                // response.
                String msg = response.getString("msg");
                String flag = response.getString("flag");
                if (flag.equals("1")) {
                    Home hm = new Home();
                    String lang = hm.getlang();
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                    // For "hi" the dialog shows a fixed Hindi message and button label. Otherwise
                    // it shows the server msg with an "ok" button. Both buttons start Home.
                    if(lang.equals("hi"))
                    builder.setMessage("आवेदन सफलतापूर्वक वापस ले लिया").setCancelable(true)
                            .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    final Intent it3 = new Intent(PFApplicationSuccessEntry.this, Home.class);
                                    startActivity(it3);
                                }
                            });
                    else
                        builder.setMessage(msg).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        final Intent it3 = new Intent(PFApplicationSuccessEntry.this, Home.class);
                                        startActivity(it3);
                                    }
                                });
                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                    // The button exists only after show, so it is recoloured here.
                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setTextColor(getResources().getColor(R.color.greendark));


                } else {
                    // The empty handler relies on the default button behaviour to close the
                    // dialog, which leaves the user on this screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
                    builder.setMessage(msg).setCancelable(true)
                            .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {

                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }, new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // As in the other error handlers, OK also calls finish.
            progress.dismiss();
            Home hm = new Home();
            final String lang = hm.getlang();

            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationSuccessEntry.this);
            builder.setTitle(R.string.error);
            builder.setIcon(R.drawable.error);
            builder.setMessage(R.string
                    .failed_to_get_connection).setCancelable(true)
                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                            finish();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.show();
            }
    });
    MySingleton.getInstances(this).addToRequestque(request);

}

//external storage state checks
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Writing requires the MEDIA_MOUNTED state. A read-only mount returns false.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so a grant of the first requested permission always reruns
        // the download. A denial or an empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pfApplicationSuccesspdf();
        }
    }

    //Back press
    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back starts Home and this activity is not
        // finished.
        Intent it1 = new Intent(PFApplicationSuccessEntry.this, Home.class);
        startActivity(it1);
    }

    /**
     * Stores the Thread given to its constructor. Its run body is empty, so running it has no
     * effect.
     */
    static class PdfProgressRunnable implements Runnable {

        final Thread thread;

        PdfProgressRunnable(Thread thread) {
            this.thread = thread;
        }

        @Override
        public void run() {

        }
    }
}
