/*
 * Shows an employee's income tax figures, passed in as intent extras, and lets the user download
 * or email two server-generated PDFs for one income period. onCreate fills the labels and wires
 * the buttons. Each button calls one of four request methods; each posts the employee number,
 * token and period from the launching intent through Volley and reacts in callbacks on the main
 * thread. The two download methods first pass a storage and permission check. When that check
 * fails they record in form16asked which download to retry, and onRequestPermissionsResult replays
 * it once access is granted. Downloaded PDFs are Base64-decoded into the RESS folder on external
 * storage and opened in a PDF viewer, while the email methods only show the server's reply.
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
import android.widget.TextView;
import android.widget.Toast;

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.R;

import info.hoang8f.widget.FButton;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only view references, the email extra and the form16asked flag. Request data is re-read
 * from getIntent() on every call, so the launching intent must carry EmployeeNo, Token and
 * IncomePeriod besides the display extras.
 */
public class IncometaxDetails extends AppCompatActivity {

    /**
     * Labels filled once in onCreate from string extras; nothing in this class updates them
     * afterwards.
     */
    private TextView gross;
    private TextView lessded;
    private TextView chrgeable;
    private TextView otherinc;
    private TextView totalinc;
    private TextView totded;
    private TextView taxableinc;
    private TextView taxoninc;
    private TextView duCess;
    private TextView taxpayable;
    private TextView totaltaxded;
    private TextView tottaxtobeded;
    private TextView lastprocessed;
    private TextView Income_title;
    private TextView income;
    private TextView homebtn;
    /**
     * Download buttons; each click starts a new request with its own loading dialog.
     */
    private FButton form16pdf;
    private FButton ITprojectionpdf;

    /**
     * Replaced in onCreate by the "email" extra. The value "N/A" makes both email buttons show an
     * alert instead of sending, and the email error dialogs use this value as their fallback
     * address.
     */
    private String email="";
    /**
     * Written only in the failing branch of a download method: true after the Form 16 path, false
     * after the IT projection path. onRequestPermissionsResult reads it to pick which download to
     * rerun. It defaults to false, so a grant that arrives before either branch has run replays
     * the IT projection download.
     */
    private boolean form16asked;


    /**
     * Static, so any Activity can use it. On API 23 and later it checks WRITE_EXTERNAL_STORAGE at
     * run time. If the permission is not yet granted, it opens the system prompt with request code
     * 1 and returns false at once, because the user's answer arrives later in
     * onRequestPermissionsResult. Below API 23 the permission is granted at install time, so it
     * returns true.
     */
    public static boolean isStoragePermissionGranted(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // Console markers for which branch ran: granted, prompted, or pre-API-23.
                System.out.println(" abc ");
                return true;
            } else {
                System.out.println(" cde ");
                ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            System.out.println(" efg ");
            return true;
        }
    }

    /**
     * True when external storage is mounted either read-write or read-only. Any other state, such
     * as removed or unmounted, gives false.
     */
    public boolean isExternalStorageReadable(){
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Stricter than the readable check because only the read-write mounted state counts. A
     * read-only mount gives false here, while isExternalStorageReadable still gives true.
     */
    public boolean isExternalStorageWritable(){
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reruns the download that was pending, chosen by form16asked. requestCode is not checked, so
     * any result whose first entry is granted triggers the rerun. A denial, or the empty
     * grantResults array the platform sends when the prompt is interrupted, does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (form16asked) {
                form16pdfdownload();
            } else {
                ITprojectionpdfdownload();
            }
        }
    }

    /**
     * Email buttons. A click first rejects the address "N/A" with an alert, and otherwise starts
     * the matching email request.
     */
    private FButton form16emailpdf;
    private FButton ITProjectionemailpdf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incometax_details);



        gross=(TextView)findViewById(R.id.grss);
        lessded=(TextView)findViewById(R.id.less);
        chrgeable=(TextView)findViewById(R.id.chargeable);
        otherinc=(TextView)findViewById(R.id.otherincome);
        totalinc=(TextView)findViewById(R.id.totincome);
        totded=(TextView)findViewById(R.id.totdeduction);
        taxableinc=(TextView)findViewById(R.id.tax_income);
        taxoninc=(TextView)findViewById(R.id.taxonincome);
        duCess=(TextView)findViewById(R.id.education);
        taxpayable=(TextView)findViewById(R.id.tax_payable);
        totaltaxded=(TextView)findViewById(R.id.tottaxded);
        tottaxtobeded=(TextView)findViewById(R.id.tax_ded);
        lastprocessed=(TextView)findViewById(R.id.last1);
        Income_title=(TextView)findViewById(R.id.income_name);
        income=(TextView)findViewById(R.id.income);
        homebtn=(TextView)findViewById(R.id.home);
        form16pdf=(FButton)findViewById(R.id.form16pdf);
        ITprojectionpdf=(FButton)findViewById(R.id.ITProjectionpdf);
        form16emailpdf=(FButton)findViewById(R.id.form16emailpdf);
        ITProjectionemailpdf=(FButton)findViewById(R.id.ITProjectionemailpdf);

        // Every value shown on this screen comes from this bundle; getString returns null for any
        // key the sender did not put.
        Bundle extra=getIntent().getExtras();

        // Values are shown exactly as received, with no formatting or arithmetic. Keys such as
        // "chrg", "duces" and "taxinc" must match the ones the launching screen uses.
        String grossalama=extra.getString("gross");
        gross.setText(grossalama);

        String less=extra.getString("lessded");
        lessded.setText(less);

        String chr=extra.getString("chrg");
        chrgeable.setText(chr);

        String otrs=extra.getString("othrinc");
        otherinc.setText(otrs);

        String totinc=extra.getString("totalinc");
        totalinc.setText(totinc);

        String totdd=extra.getString("totded");
        totded.setText(totdd);

        String taxableincome = extra.getString("taxinc");
        taxableinc.setText(taxableincome);

        String tax_on_incom = extra.getString("taxoninc");
        taxoninc.setText(tax_on_incom);

        String fa = extra.getString("duces");
        duCess.setText(fa);

        String tax_pay = extra.getString("taxpayable");
        taxpayable.setText(tax_pay);

        String tot_tax_ded = extra.getString("tottaxded");
        totaltaxded.setText(tot_tax_ded);

        String tax_to_be_ded = extra.getString("tottaxtobeded");
        tottaxtobeded.setText(tax_to_be_ded);
        // Stored in the field so the email click listeners, which run later, can check it.
        email=extra.getString("email");
        String process=extra.getString("last");

        // The string getlang returns picks the title form. "hi" gives a Hindi title that puts the
        // period first, and any other value keeps the English form; for example, period "P" gives
        // "INCOME TAX FOR P".
        Home home=new Home();
        String lan=home.getlang();
        // The processed-on extra is appended directly after the localized prefix, with no
        // separator added here.
        lastprocessed.setText(getString(R.string.last_processed_on_income_tax)+ process);
        // IncomePeriod serves here as the title and, in the request methods, as finyear and as
        // part of the PDF file names.
        String periods=extra.getString("IncomePeriod");
        Income_title.setText("INCOME TAX FOR " +periods);
        if(lan.equals("hi"))
        {
            Income_title.setText(periods+" के लिए आयकर");
        }

        // The back arrow finishes this screen and returns to whatever launched it.
        TextView BackScreen = (TextView)findViewById(R.id.arrow_back);
        BackScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        income.setText(R.string.incometaxdetails);

        // Starts Home on top of this screen without finishing it.
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(IncometaxDetails.this, Home.class);
                startActivity(intent);
            }
        });

        // Clicks go straight to the download method; the storage check and the permission prompt
        // both happen inside it.
        form16pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                form16pdfdownload();
            }
        });

        ITprojectionpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ITprojectionpdfdownload();
            }
        });

        form16emailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // String.matches treats "N/A" as a regex that must match the whole string. It has
                // no special characters, so only the exact value "N/A" is rejected; "n/a" or "N/A
                // " go on to the request.
                if(email.matches("N/A")){

                    // The alert can only be closed with OK. Its handler is empty because pressing
                    // an AlertDialog button closes the dialog by itself.
                    AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                    alert.setTitle(getString(R.string.alert));
                    alert.setMessage(getString(R.string.invalid_mailid)).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });

                    AlertDialog dialog=alert.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();


                }else {
                    form16sendemailpdf();
                }


            }
        });

        // Same guard as the Form 16 email button, leading to the IT projection email request.
        ITProjectionemailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(email.matches("N/A")){

                    AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                    alert.setTitle(getString(R.string.alert));
                    alert.setMessage(getString(R.string.invalid_mailid)).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });

                    AlertDialog dialog=alert.create();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();


                }
                else {
                    ITProjectionemailpdf();
                }
            }
        });

    }

    /**
     * Shows a loading dialog and checks permission and storage. If all three checks pass, it posts
     * the request for the Form 16 PDF. When a check fails nothing is downloaded; form16asked is
     * set instead, so a later grant repeats this call.
     */
    private void form16pdfdownload() {

        // The back key may close this loading dialog but a touch outside may not. Closing it does
        // not cancel the request, and both callbacks dismiss it again.
        final ProgressDialog progressDialog = new ProgressDialog(IncometaxDetails.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // steps the progress bar while the request runs
        new Thread() {
            // Timing: 25 steps of 4, one every 250 ms, take the bar from 0 to 100 in about 6.25
            // seconds. The thread then ends whether or not the response has arrived. An interrupt
            // skips that step's increment and the loop continues.
            public void run() {
                int status = 0;
                while (status < 100) {
                    try {
                        Thread.sleep(250);
                        status += 4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        Home home=new Home();
        home.getlang();


        // The permission check runs first, so the prompt can appear even when storage then turns
        // out unavailable. && stops at the first false, and a false from any of the three checks
        // leads to the else branch.
        if ((isStoragePermissionGranted(IncometaxDetails.this)) && isExternalStorageWritable() && isExternalStorageReadable())
        {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);



            // Only prints the RESS path when external storage is removable and mounted; the folder
            // itself is created in the response handler.
            if (Environment.isExternalStorageRemovable())
            {
                if (isSDPresent)
                {
                    File file = new File(Environment.getExternalStorageDirectory() + "/RESS");
                    System.out.println("apkStorage=="+file);

                }
            }



            // Request values are read from the launching intent on each call rather than kept in
            // fields.
            String empno = getIntent().getStringExtra("EmployeeNo");
            Log.v("ava", "aa" + empno);

            String token = getIntent().getStringExtra("Token");
            // Logs **** in place of the token, or null when there is none.
            Log.v("ava", "aa" + (token == null ? null : "****"));

            final String period = getIntent().getStringExtra("IncomePeriod");
            Log.v("ava", "aa" + period);

            // The body has keys empno, token and finyear. Android's JSONObject.put removes a key
            // when the value is null, so a missing extra leaves that key out instead of sending
            // null.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("empno", empno);
                jsonObject.put("token", token);
                jsonObject.put("finyear", period);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The endpoint is looked up by key through UrlMapper. With a non-null body, this
            // JsonObjectRequest constructor sends a POST.
            String URLhead = UrlMapper.resolveUrl("inc_form16_dow_pdf");

            // Volley delivers both listeners on the main thread, which is why they can show
            // dialogs and start activities directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URLhead,jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Dismissed before parsing, so the loading dialog closes even if the steps
                        // below throw.
                        progressDialog.dismiss();


                        Log.v("sc","srgs"+response);

                        // Expects a headerData array whose entries each carry a Base64 pdfString;
                        // a missing key throws JSONException and ends in the toast. An empty array
                        // writes nothing and shows no dialog.
                        JSONArray jsonArray = response.getJSONArray("headerData");
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject header = jsonArray.getJSONObject(i);

                            String pdfString = header.getString("pdfString");
                            Log.v("dvd", "svs" + pdfString);
                            // mkdirs creates RESS and any missing parents. It returns false when
                            // the folder already exists, which is the normal case after the first
                            // download.
                            File folder = new File(Environment.getExternalStorageDirectory() + "/RESS/");
                            folder.mkdirs();
                            // The name depends only on the period: period "P" gives "Form16 ( P )
                            // .pdf". Every headerData entry therefore writes the same file, each
                            // replacing the bytes of the one before, and a file from an earlier
                            // download is overwritten.
                            File f = new File(folder, "Form16" + " ( " + period + " ) " + ".pdf");
                            FileOutputStream fos = new FileOutputStream(f);
                            // Decoded with NO_WRAP. Malformed Base64 throws
                            // IllegalArgumentException, which the catch-all below handles.
                            fos.write(Base64.decode(pdfString, Base64.NO_WRAP));

                            fos.close();


                            // Built from the same parts as the file name above, so pdfName plus
                            // ".pdf" names exactly the file just written.
                            String pdfName = "Form16" + " ( " + period + " ) ";


                            // The success dialog is shown before the viewer starts, so it is
                            // waiting underneath when the user comes back.
                            AlertDialog.Builder alert_box = new AlertDialog.Builder(IncometaxDetails.this);
                            alert_box.setTitle(R.string.success);
                            alert_box.setIcon(R.drawable.success);
                            alert_box.setMessage(getString(R.string.download_successfully_path)+pdfName+getString(R.string.pdf)).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.cancel();

                                        }
                                    });
                            AlertDialog alertDialog = alert_box.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();



                            // Same path as f, rebuilt from the external storage directory and
                            // pdfName.
                            File file = new File(Environment.getExternalStorageDirectory() + "/RESS/"+ pdfName + ".pdf");


                            Intent target = new Intent(Intent.ACTION_VIEW);

                            target.setDataAndType(Uri.fromFile(file),"application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            startActivity(target);
                        }
                    }
                    catch(Exception e)
                    {
                        // Any failure in parsing, decoding, writing or launching ends here with a
                        // generic toast; files already written stay on disk.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server error. This alert can only be closed with OK, and OK
                    // finishes the activity, so a failed download leaves the screen.
                    progressDialog.dismiss();

                    Home home=new Home();
                    home.getlang();
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(IncometaxDetails.this);
                    alert_box.setTitle(R.string.error);
                    alert_box.setIcon(R.drawable.error);
                    alert_box.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                    finish();

                                }
                            });
                    AlertDialog alertDialog = alert_box.create();
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                }
            });

            // Hands the request to MySingleton's addToRequestque. The method returns right away
            // and the outcome arrives later through the listeners.
            MySingleton.getInstances(IncometaxDetails.this).addToRequestque(jsonObjectRequest);

        }
        else
        {
            // This runs after the permission prompt was launched but before its answer can arrive,
            // because onRequestPermissionsResult runs later on this same main thread. The branch
            // is also reached when storage is unavailable without any prompt, and then the flag is
            // only stored.
            form16asked = true;
            progressDialog.dismiss();
        }
    }

    /**
     * Same flow as form16pdfdownload, but against the inc_dow_ITproj_pdf endpoint, saving
     * "ITProjection ( period ) .pdf". Its failing branch clears form16asked so that a later grant
     * reruns this method.
     */
    private void ITprojectionpdfdownload() {

        // Same dialog setup and the same progress timing as the Form 16 download, reaching 100
        // after about 6.25 seconds.
        final ProgressDialog progressDialog = new ProgressDialog(IncometaxDetails.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // steps the progress bar while the request runs
        new Thread() {
            public void run() {
                int status = 0;
                while (status < 100) {
                    try {
                        Thread.sleep(250);
                        status += 4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        Home home=new Home();
        home.getlang();


        // Same three checks in the same order; a false from the permission check has already
        // opened the prompt.
        if ((isStoragePermissionGranted(IncometaxDetails.this)) && isExternalStorageWritable() && isExternalStorageReadable())
        {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);



            if (Environment.isExternalStorageRemovable())
            {
                if (isSDPresent)
                {
                    File file = new File(Environment.getExternalStorageDirectory() + "/RESS");
                    System.out.println("apkStorage=="+file);

                }
            }



            String empno = getIntent().getStringExtra("EmployeeNo");
            Log.v("ava", "aa" + empno);

            String token = getIntent().getStringExtra("Token");
            Log.v("ava", "aa" + (token == null ? null : "****"));

            final String period = getIntent().getStringExtra("IncomePeriod");
            Log.v("ava", "aa" + period);

            // Same body as the Form 16 request; only the endpoint and the output file name differ.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("empno", empno);
                jsonObject.put("token", token);
                jsonObject.put("finyear", period);

            } catch (Exception e) {
                e.printStackTrace();
            }


            String URL = UrlMapper.resolveUrl("inc_dow_ITproj_pdf");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL,jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        progressDialog.dismiss();


                        Log.v("sc","srgs"+response);

                        JSONArray jsonArray = response.getJSONArray("headerData");
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject header = jsonArray.getJSONObject(i);

                            String pdfString = header.getString("pdfString");
                            Log.v("dvd", "svs" + pdfString);
                            File folder = new File(Environment.getExternalStorageDirectory() + "/RESS/");
                            folder.mkdirs();
                            // Period "P" gives "ITProjection ( P ) .pdf". As with the Form 16
                            // file, every headerData entry writes to this one name.
                            File f = new File(folder, "ITProjection" + " ( " + period + " ) " + ".pdf");
                            FileOutputStream fos = new FileOutputStream(f);
                            fos.write(Base64.decode(pdfString, Base64.NO_WRAP));

                            fos.close();


                            String pdfName = "ITProjection" + " ( " + period + " ) ";


                            AlertDialog.Builder alert_box = new AlertDialog.Builder(IncometaxDetails.this);
                            alert_box.setTitle(R.string.success);
                            alert_box.setIcon(R.drawable.success);
                            alert_box.setMessage(getString(R.string.download_successfully_path)+pdfName+getString(R.string.pdf)).setCancelable(true)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            dialog.cancel();

                                        }
                                    });
                            AlertDialog alertDialog = alert_box.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();



                            // Same path as f, so the viewer opens the file just written.
                            File file = new File(Environment.getExternalStorageDirectory() + "/RESS/"+ pdfName + ".pdf");


                            Intent target = new Intent(Intent.ACTION_VIEW);

                            target.setDataAndType(Uri.fromFile(file),"application/pdf");
                            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                            startActivity(target);
                        }
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // As in the Form 16 download, OK on this error alert finishes the activity.
                    progressDialog.dismiss();

                    Home home=new Home();
                    home.getlang();
                    AlertDialog.Builder alert_box = new AlertDialog.Builder(IncometaxDetails.this);
                    alert_box.setTitle(R.string.error);
                    alert_box.setIcon(R.drawable.error);
                    alert_box.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                    finish();

                                }
                            });
                    AlertDialog alertDialog = alert_box.create();
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();

                }
            });

            // Queued the same way as the Form 16 download; results arrive through the listeners
            // above.
            MySingleton.getInstances(IncometaxDetails.this).addToRequestque(jsonObjectRequest);

        }
        else
        {
            // Clearing the flag routes a later permission grant back to ITprojectionpdfdownload.
            form16asked = false;
            progressDialog.dismiss();
        }
    }




    /**
     * Asks the server to email the Form 16 PDF. It posts the same empno, token and finyear body to
     * the email_form16 endpoint and shows the server's message. Nothing is written locally, so no
     * storage check is made.
     */
    private void form16sendemailpdf() {
        final ProgressDialog progressDialog = new ProgressDialog(IncometaxDetails.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        // Unlike the download dialogs, a touch outside dismisses this one. The request keeps
        // running, and the later dismiss in the callbacks does nothing on an already closed
        // dialog.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        // steps the progress bar while the request runs
        new Thread() {
            public void run() {
                int status = 0;
                while (status < 100) {
                    try {
                        Thread.sleep(250);
                        status += 4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


        // Same extras as the downloads, read again from the launching intent.
        String empno = getIntent().getStringExtra("EmployeeNo");
        Log.v("ava", "aa" + empno);

        String token = getIntent().getStringExtra("Token");
        Log.v("ava", "aa" + (token == null ? null : "****"));

        final String period = getIntent().getStringExtra("IncomePeriod");
        Log.v("ava", "aa" + period);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", empno);
            jsonObject.put("token", token);
            jsonObject.put("finyear", period);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String URL = UrlMapper.resolveUrl("email_form16");
        // Logs the resolved endpoint address.
        Log.v("tag", "*****" + URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("tag", "*****" + response);
                String message;
                try {
                    progressDialog.dismiss();
                    // Both message and flag must be present; a missing key throws JSONException
                    // and ends in the toast.
                    message = response.getString("message");
                    String flag = response.getString("flag");
                    // Flag "1" and any other flag both show the server's message in an untitled
                    // alert. The only difference is that the "1" branch dismisses explicitly,
                    // while the other relies on the button press closing the dialog.
                    if (flag.equals("1"))
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(IncometaxDetails.this);
                        alert.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog dialog = alert.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    else {
                        AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                        alert.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });

                        AlertDialog dialog=alert.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a Volley error the alert still tells the user where the PDF will be sent,
                // naming an address chosen below.
                progressDialog.dismiss();
                AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                alert.setTitle(R.string.Information);
                EmailSavedData sd=new EmailSavedData();

                // getEmailinfo is compared with equals against 1, then against 0, and either match
                // uses sd.getEmailid() as the address. Any other value falls through to the else
                // branch.
                if(sd.getEmailinfo().equals(1)){

                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+sd.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }else if(sd.getEmailinfo().equals(0)){

                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+sd.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }else {

                    // Falls back to the email field set in onCreate.
                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+email).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }

                // Back and outside touches are disabled, so OK is the only way to close this
                // alert. Unlike the download errors, OK here does not finish the activity.
                AlertDialog alertDialog=alert.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();




            }
        });


        // Queued like the downloads; the method returns before any reply.
        MySingleton.getInstances(IncometaxDetails.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * Counterpart of form16sendemailpdf for the email_it endpoint, with the same body, dialogs and
     * fallback-address logic.
     */
    private void ITProjectionemailpdf() {
        final ProgressDialog progressDialog = new ProgressDialog(IncometaxDetails.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));
        // A touch outside dismisses this loading dialog without stopping the request.
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.show();

        // steps the progress bar while the request runs
        new Thread() {
            public void run() {
                int status = 0;
                while (status < 100) {
                    try {
                        Thread.sleep(250);
                        status += 4;
                        progressDialog.setProgress(status);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();


        String empno = getIntent().getStringExtra("EmployeeNo");
        Log.v("ava", "aa" + empno);

        String token = getIntent().getStringExtra("Token");
        Log.v("ava", "aa" + (token == null ? null : "****"));

        final String period = getIntent().getStringExtra("IncomePeriod");
        Log.v("ava", "aa" + period);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", empno);
            jsonObject.put("token", token);
            jsonObject.put("finyear", period);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the endpoint key differs from the Form 16 email request.
        String URL = UrlMapper.resolveUrl("email_it");
        Log.v("tag", "*****" + URL);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("tag", "*****" + response);
                String message;
                try {
                    progressDialog.dismiss();
                    message = response.getString("message");
                    String flag = response.getString("flag");
                    // As in the Form 16 email, both flag outcomes show the server message, and
                    // only the "1" branch dismisses explicitly.
                    if (flag.equals("1"))
                    {
                        AlertDialog.Builder alert = new AlertDialog.Builder(IncometaxDetails.this);
                        alert.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });

                        AlertDialog dialog = alert.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                    else {
                        AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                        alert.setMessage(message).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {


                                    }
                                });

                        AlertDialog dialog=alert.create();
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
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
                AlertDialog.Builder alert=new AlertDialog.Builder(IncometaxDetails.this);
                alert.setTitle(R.string.Information);
                EmailSavedData sd=new EmailSavedData();

                // Same address choice as the Form 16 email error: the saved email id for 1 or 0,
                // otherwise the email extra.
                if(sd.getEmailinfo().equals(1)){

                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+sd.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }else if(sd.getEmailinfo().equals(0)){

                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+sd.getEmailid()).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }
                else {

                    alert.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid)+email).setCancelable(true)
                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    dialog.cancel();
                                }
                            });
                }

                // OK is the only way out of this alert, and the screen stays open afterwards.
                AlertDialog alertDialog=alert.create();
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
            }
        });


        // Queued the same way as the other three requests.
        MySingleton.getInstances(IncometaxDetails.this).addToRequestque(jsonObjectRequest);
    }
}
