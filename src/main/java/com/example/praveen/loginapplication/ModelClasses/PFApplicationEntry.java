/*
 * Runs a PF withdrawal application screen in one of two modes, chosen by the "appstatus" intent
 * extra. Mode "1" shows an entry form. The user picks a withdrawal type and a purpose, Go calls
 * ppfenquiry to fill account details and the purpose list, picking a purpose calls maxEligibility,
 * and Save runs savedpfApplicationform, which on success opens PFApplicationSuccessEntry. Mode "0"
 * shows the pending application through pfapplicationisinprogress and stores its applicationCode,
 * which the withdraw, PDF download and PDF e-mail actions then send. Each network call is a Volley
 * JsonObjectRequest whose body carries values kept in fields (empno, token, au, applicationType,
 * Subtype and the bank details), so a later request depends on an earlier response having filled
 * them. Labels come from the Hindi keys and strings when Home.getlang() returns "hi".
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
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance serves one mode for its whole life. onCreate reads appstatus once, loads a layout
 * and wires only that mode's listeners. The request methods below then fill views and fields from
 * their JSON responses inside Volley callbacks, which run on the main thread.
 */
public class PFApplicationEntry extends AppCompatActivity {
    private TextView goSubmit;
    private TextView home,clear;
    private TextView pfbillunit,pfwithdrawaltype,pfpurpose,pfbasic,pfmessage;
    /**
     * First six characters of the entry chosen in the purpose spinner. It stays null until that
     * spinner first fires, and is sent as subType by maxEligibility and as billsubtype by
     * savedpfApplicationform.
     */
    private String Subtype;
    private TableRow noofinstallrow;
    private EditText pfappliedamount,pfnoofinstall,pfremarks;
    private TextView pfmaxeligibility;
    private TextView pfamountofinstallments;
    private TextView pfnoofinstallment,pfinprogressappliedamount,pfinprogressremarks,pfapplicationstatus,pfapplicationcode,pfapplicationdate;
    private TextView savedproceed,withdraw,emailpfpdf,downloadpdf;
    /**
     * These start as empty strings rather than null, so a request built before the matching
     * response has arrived sends "" for them. au is filled only by ppfenquiry, applicationCode by
     * pfapplicationisinprogress or a successful save, and email comes from the intent extras.
     */
    private  String au="",appstatus="",applicationCode="",empno="",remarks="",installment="",amount="",email="",audesc="";
    private TextView pfau;
    private TextView pfifsccode;
    private TextView pfbankname;
    private TextView pfaccountno;
    private TextView pfbalance;
    private TextView pfclearbalance;
    private TextView pfprevfinalloan;
    private TextView pfprevtemploan;
    private TextView pfprevfinalloandate;
    private TextView pfprevtemploandate;
    private TextView pfrecovery;
    private TextView pfoutstanding;
    private TextView pfrate;
    /**
     * Bank IFSC code, cached from the ppfenquiry response so that savedpfApplicationform can send
     * it back; it is null until Go has been pressed and answered.
     */
    private String  ifsccode;
    private LinearLayout linearLayout2;
    /**
     * Session token from the intent extras, attached to every request except maxEligibility and
     * savedpfApplicationform.
     */
    private String token = "";
    private TableLayout provident_table_1,provident_table_2,
            provident_table_3,provident_table_4,provident_table;

    private TextView Back_arrow;
    /**
     * Backing list of the purpose spinner. Index 0 holds a localized prompt added in onCreate, and
     * ppfenquiry replaces everything after it. ArrayAdapter works on this same list, which is why
     * notifyDataSetChanged is enough to refresh the spinner.
     */
    private ArrayList<String> listitem;

    /**
     * Pay mode, account number and bill unit are, like ifsccode, taken from the ppfenquiry
     * response only to be sent again on save.
     */
    private String paymode;
    private String accountNumbeer,billunit;
    /**
     * Briefly holds the raw label from the type spinner, then the code "PFT" or "PFF" once
     * onItemSelected maps it. The Go and Save handlers branch on those two codes.
     */
    private String applicationType;

    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is usable right now. On API 23 and above a missing
     * permission triggers the system prompt with request code 1 and returns false at once. The
     * user's answer arrives later in onRequestPermissionsResult, not as this method's result.
     * Below API 23 the permission is granted at install, so it returns true without checking.
     */
    public static boolean isStoragePermissionGranted(Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.println(" abc ");
                return true;
            } else {

                System.out.println(" cde ");
                // Asynchronous: the prompt appears after this returns, so callers must read false
                // as "not yet" rather than as a refusal.
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            System.out.println(" efg ");
            return true;
        }
    }

    /**
     * Asks the server for the largest amount allowed for the chosen type, purpose and au, and
     * writes its "amount" into pfmaxeligibility. The purpose spinner calls it for every pick
     * except the prompt. That text view also gates saving, because savedproceed refuses to submit
     * while it is empty.
     */
    private void maxEligibility() {
        // Re-read from the intent on each call; getExtras() must be non-null, which onCreate
        // already relies on.
        empno = getIntent().getExtras().getString("empno");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno",empno);
            jsonObject.put("withdrawalType",applicationType);
            jsonObject.put("subType",Subtype);
            // au comes from the ppfenquiry response, and that same handler sets au before it fills
            // the purpose list. Any real purpose pick therefore happens after au is set.
            jsonObject.put("au",au);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mappedurl = UrlMapper.resolveUrl("pfmaxeligible");
        Log.v("tag", "*****" + mappedurl);
        // Volley sends a JsonObjectRequest with a non-null body as POST. The listener runs on the
        // main thread, so it can update views directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        try {
                            // A response without "amount" throws JSONException, which is only
                            // logged, so the eligibility text keeps its earlier value.
                            pfmaxeligibility.setText(response.getString("amount"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any network or HTTP error ends the screen. The dialog can only be closed
                        // by its button, and that button finishes the activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                PFApplicationEntry.this.finish();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                });

        // Adding request to request queue
        MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * Asks the server to e-mail the PDF of the application identified by applicationCode, which
     * pfapplicationisinprogress must have set first. A horizontal progress dialog covers the wait,
     * and the server's message is then shown in a dialog that looks the same whatever the flag.
     */
    private void pfApplicationSuccessemail() {
        final ProgressDialog pd = new ProgressDialog(PFApplicationEntry.this);
        pd.setIndeterminate(true);
        pd.setProgress(0);
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back can cancel the progress dialog but a touch outside cannot. Cancelling it does not
        // stop the request, whose callbacks still show their own dialogs.
        pd.setCancelable(true);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(false);
        pd.show();


        // Animates the bar independently of the request. 25 steps of 250 ms add 4 each, so the bar
        // reaches 100 after about 6.25 s and the thread ends, whether or not a response has come.
        // An interrupt is only logged and the loop goes on; only the Volley callbacks dismiss the
        // dialog.
        final Thread t = new Thread() {
            public void run() {
                int jumpTime = 0;

                while (jumpTime < 100) {
                    try {
                        sleep(250);
                        jumpTime += 4;
                        pd.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();
        // empno and token come from the intent; applicationCode comes from the last in-progress
        // lookup.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", empno);
            jsonObject.put("token", token);
            jsonObject.put("applicationCode", applicationCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mappedurl = UrlMapper.resolveUrl("pf_mail_pdf");
        Log.v("tag", "*****" + mappedurl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        try {
                            // Dismissed before parsing, so if "message" or "flag" is missing the
                            // spinner still closes, though no dialog follows.
                            pd.dismiss();
                            String msg = response.getString("message");
                            String flag = response.getString("flag");
                            // flag is compared as the string "1". Any other value, "0" included,
                            // takes the else branch, which shows the same message with an empty
                            // click handler; the dialog still closes on click.
                            if (flag.equals("1")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                                builder.setMessage(msg).setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                                builder.setMessage(msg).setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a transport error this handler still tells the user the PDF will be
                        // sent, and chooses which address to print. It uses EmailSavedData's
                        // e-mail id when getEmailinfo() equals 1 or 0, and otherwise the email
                        // extra passed to this activity.
                        pd.dismiss();

                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.Information);
                        EmailSavedData data = new EmailSavedData();
                        // equals(1) and equals(0) box the literals to Integer. These branches
                        // match only when getEmailinfo() returns an Integer with that value; a
                        // value of any other type falls through to the last branch.
                        if(data.getEmailinfo().equals(1))
                        {
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) +data.getEmailid()).setCancelable(true)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                        }
                        else if(data.getEmailinfo().equals(0)){
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) +data.getEmailid()).setCancelable(true)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                        }

                        else{
                            builder.setMessage(getString(R.string.pdf_will_be_sent_to_your_registered_mailid) +email).setCancelable(true)
                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                        }

                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();

                    }
                });

        // Adding request to request queue
        MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
    }
    /**
     * Downloads the application PDF as Base64 text, saves it under RESS on external storage and
     * opens it in a PDF viewer. It proceeds only when the storage permission is held and storage
     * is mounted writable; otherwise it just closes its progress dialog. If the permission prompt
     * is then granted, onRequestPermissionsResult calls this method again.
     */
    private void pfApplicationSuccesspdf() {

        final ProgressDialog pd = new ProgressDialog(PFApplicationEntry.this);
        pd.setIndeterminate(true);
        pd.setProgress(0);
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setCancelable(true);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(false);
        pd.show();


        final Thread t = new Thread() {
            public void run() {
                int jumpTime = 0;

                while (jumpTime < 100) {
                    try {
                        sleep(250);
                        jumpTime += 4;
                        pd.setProgress(jumpTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();



        Home hm = new Home();
        String lang = hm.getlang();

        // The permission check runs first and may start the prompt. isExternalStorageWritable
        // already requires MEDIA_MOUNTED, so once it passes the readable check also passes.
        if ((PFApplicationEntry.isStoragePermissionGranted(PFApplicationEntry.this)) && isExternalStorageWritable() && isExternalStorageReadable()) {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

            // Only builds a File for the RESS folder and prints it; no directory is created here.
            // The folder is made by mkdirs in the response handler.
            if (Environment.isExternalStorageRemovable() && isSDPresent) {


                File apkStorage = new File(
                        Environment.getExternalStorageDirectory() + "/RESS");


                System.out.println("apkStorage==" + apkStorage);
            }
            Log.v("hvgvhv", "gvhvgv" + applicationCode);
            // The body holds empno and token as set in onCreate, plus applicationCode from
            // pfapplicationisinprogress.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("empno", empno);
                jsonObject.put("applicationCode", applicationCode);
                jsonObject.put("token", token);
                Log.v("asvsav", "avaevaev");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mappedurl = UrlMapper.resolveUrl("dwnload_pf_app");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                pd.dismiss();
                                Log.v("sc", "srgs" + response);
                                // Each element of headerData must carry a pdfString. A missing
                                // array or key throws JSONException, which the catch below reports
                                // with a toast.
                                JSONArray headerData = response.getJSONArray("headerData");
                                // Every element is written to the same file name, so with several
                                // entries the last one decoded is what stays on disk. Each pass
                                // also shows its own success dialog and starts a viewer.
                                for (int i = 0; i < headerData.length(); i++) {
                                    JSONObject header = headerData.getJSONObject(i);
                                    String pdfString = header.getString("pdfString");
                                    Log.v("dvd", "svs" + pdfString);


                                    // NO_WRAP expects Base64 text without line breaks. Malformed
                                    // input makes decode throw IllegalArgumentException, which the
                                    // outer catch turns into the error toast.
                                    byte[] bytes = Base64.decode(pdfString, Base64.NO_WRAP);
                                    String path = Environment.getExternalStorageDirectory() + "/RESS/";


                                    File dir = new File(path);
                                    // mkdirs returns false when the folder already exists. The
                                    // result is ignored because the write below only needs the
                                    // folder to be present.
                                    dir.mkdirs();


                                    // The name is "PFApplication" plus the code, so
                                    // applicationCode "12345" gives RESS/PFApplication12345.pdf.
                                    // FileOutputStream truncates, so downloading the same
                                    // application again replaces that file.
                                    File file = new File(dir, "PFApplication" + applicationCode + ".pdf");

                                    // write the decoded PDF bytes to the file
                                    FileOutputStream fos = new FileOutputStream(file);
                                    // close runs in finally, so the stream is released even when
                                    // write throws; the IOException still reaches the outer catch.
                                    try { fos.write(bytes); } finally { fos.close(); }
                                    String file_code = "PFApplication" + applicationCode;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                                    builder.setTitle(R.string.success);
                                    builder.setIcon(R.drawable.success);
                                    builder.setMessage(getString(R.string.download_successfully_path) + file_code + getString(R.string.pdf)).setCancelable(true)
                                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                }
                                            });
                                    AlertDialog alert11 = builder.create();
                                    alert11.setCancelable(false);
                                    alert11.setCanceledOnTouchOutside(false);
                                    alert11.show();

                                    // Rebuilds the path of the file just written. path already
                                    // ends in "/", so path + file_code + ".pdf" names the same
                                    // file as above.
                                    File file1 = new File(path + file_code + ".pdf");


                                    // startActivity throws ActivityNotFoundException when no app
                                    // handles application/pdf. The outer catch reports it with the
                                    // generic toast, and the file stays saved.
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(file1), "application/pdf");
                                    // NO_HISTORY keeps the viewer out of the back stack once the
                                    // user leaves it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Catches any Exception from parsing, decoding, writing or
                                // launching. The progress dialog was already dismissed at the top
                                // of the handler.
                                Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If the download request fails, the activity finishes once the error
                            // dialog's button is pressed.
                            pd.dismiss();
                            Home hm = new Home();
                            String lang = hm.getlang();
                            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                            builder.setTitle(R.string.error);
                            builder.setIcon(R.drawable.error);
                            builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                            PFApplicationEntry.this.finish();
                                        }
                                    });
                            AlertDialog alert11 = builder.create();
                            alert11.setCancelable(false);
                            alert11.setCanceledOnTouchOutside(false);
                            alert11.show();
                        }
                    });

            // Adding request to request queue
            MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
        } else {
            // Reached when permission is pending or storage is unavailable. No request is made, so
            // the dialog is closed here.
            pd.dismiss();
        }
    }
    /**
     * Loads the pending application for empno and fills the in-progress layout with it; only
     * onCreate calls it, in mode "0". It also sets applicationCode, which withdraw, downloadpdf
     * and emailpfpdf send, so those actions act on whatever this response last provided.
     */
    private void pfapplicationisinprogress() {

        final ProgressDialog progressDialog = new ProgressDialog(PFApplicationEntry.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Home hm = new Home();
        String lang = hm.getlang();
        // empno is read from the intent again, although onCreate already set it from the same
        // extras.
        empno = getIntent().getExtras().getString("empno");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno",empno);
            jsonObject.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mappedurl = UrlMapper.resolveUrl("pf_withdrwl_chk");
        Log.v("tag", "*****" + mappedurl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        try {
                            // Dismissed first, so a JSONException part-way through the fields
                            // still leaves the screen usable.
                            progressDialog.dismiss();

                            // An empty inprogressViewData array leaves nothing to show. The table
                            // and the action row are hidden, and a fixed resource message is
                            // displayed instead.
                            JSONArray jsonArray1 = response.getJSONArray("inprogressViewData");
                            if (jsonArray1.length() == 0) {
                                provident_table.setVisibility(View.GONE);
                                linearLayout2.setVisibility(View.GONE);
                                pfmessage.setText(R.string.you_have_already_applied_for_PF_withdrawal_in_ipas);
                            } else {
                                // Each entry overwrites the same views and applicationCode, so
                                // with more than one entry the last one is both shown and used by
                                // the actions. Every key is read with getString, so one missing
                                // key stops filling the remaining fields.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                                    if (lang.equals("hi")) {
                                        pfwithdrawaltype.setText(jsonObject.getString("typeHindi"));
                                    } else {
                                        pfwithdrawaltype.setText(jsonObject.getString("type"));
                                    }


                                    Home hm1 = new Home();
                                    String lang1 = hm1.getlang();
                                    if (lang1.equals("hi")) {
                                        pfpurpose.setText(jsonObject.getString("subTypeHindi"));
                                    } else {
                                        pfpurpose.setText(jsonObject.getString("subType"));
                                    }

                                    pfapplicationcode.setText(jsonObject.getString("applicationCode"));
                                    pfapplicationdate.setText(jsonObject.getString("applicationDate"));
                                    pfinprogressappliedamount.setText(jsonObject.getString("appliedAmount"));
                                    pfnoofinstallment.setText(jsonObject.getString("instalmentNo"));
                                    pfinprogressremarks.setText(jsonObject.getString("remarks"));
                                    if (lang.equals("hi")) {
                                        pfapplicationstatus.setText(jsonObject.getString("appStatusHindi"));
                                    } else {
                                        pfapplicationstatus.setText(jsonObject.getString("appStatusDesc"));
                                    }
                                    // Kept in a field as well as shown, because the withdraw,
                                    // download and e-mail handlers need the code after this
                                    // callback has ended.
                                    applicationCode = jsonObject.getString("applicationCode");

                                    if (lang.equals("hi")) {
                                        pfmessage.setText(jsonObject.getString("pfMessageHindi"));
                                    } else {
                                        pfmessage.setText(jsonObject.getString("pfMessageEnglish"));
                                    }
                                    // Status "P" hides the withdraw action; any other status
                                    // leaves it as the layout defines it.
                                    if (jsonObject.getString("appStatus").equals("P")) {
                                        withdraw.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // A failed lookup leaves nothing to show, so the error dialog's
                                // button closes the screen.
                                PFApplicationEntry.this.finish();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                });

        // Adding request to request queue
        MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * Fetches the PF, bank and previous-loan details for the chosen withdrawal type, fills the
     * entry form, and rebuilds the purpose spinner from withdrawalSubTypeType. It runs on every Go
     * press. Its response also caches au, ifsccode, paymode, billunit and accountNumbeer, which
     * maxEligibility and savedpfApplicationform send later, so those requests depend on this one
     * having succeeded.
     */
    private void ppfenquiry() {
        final ProgressDialog pd = new ProgressDialog(PFApplicationEntry.this,R.style.MyAlertDialogStyle);
        pd.setMessage(getString(R.string.loading));
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        // Both empno and token are reloaded from the extras here.
        Bundle b = getIntent().getExtras();
        empno = b.getString("empno");
        token = b.getString("token");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno",empno);
            jsonObject.put("token", token);
            // applicationType is whatever the type spinner last mapped, normally "PFT" or "PFF".
            jsonObject.put("applicationType",applicationType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String mappedurl = UrlMapper.resolveUrl("pf_app");
        Log.v("tag", "*****" + mappedurl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        // Dismissed before parsing. A missing key stops the handler at that point,
                        // leaving later fields and the purpose list unchanged.
                        pd.dismiss();
                        try {
                            pfbillunit.setText(response.getString("billunit"));

                            Home hm = new Home();
                            String lang = hm.getlang();
                            // The AU row shows the code and its description joined by "/", so au
                            // "12" with description "Stores" shows "12/Stores". Only the bare au
                            // code is kept in the field for maxEligibility.
                            if (lang.equals("hi")) {
                                pfau.setText(response.getString("au")+"/"+response.getString("auDescHindi"));
                            } else {
                                pfau.setText(response.getString("au")+"/"+response.getString("auDesc"));
                            }
                            au = response.getString("au");

                            pfbasic.setText(response.getString("basic"));
                            pfifsccode.setText(response.getString("ifscCode"));
                            ifsccode = response.getString("ifscCode");
                            paymode = response.getString("payMode");
                            billunit=response.getString("billunit");
                            pfbankname.setText(response.getString("bankShotDesc"));
                            pfaccountno.setText(response.getString("accountNo"));
                            accountNumbeer=response.getString("accountNo");
                            pfbalance.setText(response.getString("pfBalance"));
                            pfclearbalance.setText(response.getString("clearBalance"));
                            pfprevfinalloan.setText(response.getString("finalLoanAmt"));
                            pfprevfinalloandate.setText(response.getString("finalLoanDate"));
                            pfprevtemploan.setText(response.getString("tempLoanAmt"));
                            pfprevtemploandate.setText(response.getString("tempLoanDate"));
                            pfrecovery.setText(response.getString("tempLoanRecovery"));
                            pfoutstanding.setText(response.getString("tempLoanOutStanding"));
                            pfrate.setText(response.getString("tempLoanRate"));
                            JSONArray jsonArray = response.getJSONArray("withdrawalSubTypeType");
                            // Keeps only the prompt at index 0 and drops purposes from any earlier
                            // Go press, so pressing Go again does not duplicate entries. On the
                            // first call the list has one element, and subList(1, 1) is an empty
                            // range, so that case works too.
                            listitem.subList(1, listitem.size()).clear();
                            // Entries come from billsubTypehindi or billsubType. The spinner
                            // listener takes their first six characters as the Subtype code, so
                            // each entry needs at least six characters. Afterwards the adapter is
                            // told its list changed, which refreshes the spinner.
                            for (int i = 0; i<jsonArray.length(); i++)
                            {
                                Home hm1 = new Home();
                                String lang1 = hm1.getlang();
                                if (lang1.equals("hi")) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String billsubTypehindi = jsonObject.getString("billsubTypehindi");
                                    listitem.add(billsubTypehindi);}
                                else
                                {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String billsubType = jsonObject.getString("billsubType");
                                    listitem.add(billsubType);
                                }

                            }
                            ((ArrayAdapter) ((Spinner) findViewById(R.id.withdrawalspinner)).getAdapter()).notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Home hm = new Home();
                        String lang = hm.getlang();

                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                PFApplicationEntry.this.finish();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                });

        // Adding request to request queue
        MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * Submits the form to pf_app_confirm with the typed amount, installments and remarks, plus the
     * type, purpose and bank details cached earlier. savedproceed calls it only after its checks
     * pass. On flag "1" it keeps the returned applicationCode and opens PFApplicationSuccessEntry
     * when the user presses OK; any other flag shows a warning and leaves the form for correction.
     */
    private void savedpfApplicationform() {
        final ProgressDialog progressDialog = new ProgressDialog(PFApplicationEntry.this,R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Bundle b1 = getIntent().getExtras();
        // This local empno shadows the field. It is the value the success dialog's click handler
        // puts into the next activity's extras.
        String empno = b1.getString("empno");
        // Inputs are trimmed and stored in fields. installment is sent for PFF too, where its row
        // is hidden, so it carries whatever was typed there, possibly an empty string.
        remarks = pfremarks.getText().toString().trim();
        installment = pfnoofinstall.getText().toString().trim();
        amount = pfappliedamount.getText().toString().trim();
        Log.v("cashvc", "acsca" + Subtype);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empno", empno);
            // Key names differ from those used by maxEligibility: here the type goes as billtype
            // and the purpose as billsubtype.
            jsonObject.put("billtype", applicationType);
            jsonObject.put("billsubtype", Subtype);
            jsonObject.put("remarks", remarks);
            jsonObject.put("appliedamount", amount);
            jsonObject.put("instalments", installment);
            jsonObject.put("paymode", paymode);
            jsonObject.put("ifsccode", ifsccode);
            // The key "accountNumbeer" is sent with exactly this spelling, the same as the field
            // name.
            jsonObject.put("accountNumbeer",accountNumbeer);
            jsonObject.put("billunit",billunit);
        } catch (Exception e) {
            e.printStackTrace();
        }


        String mappedurl = UrlMapper.resolveUrl("pf_app_confirm");
        Log.v("tag", "*****" + mappedurl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                        progressDialog.dismiss();
                        try {
                            // flag, message and messageHindi are all read with getString. A
                            // response lacking any of them shows no dialog at all, and the
                            // JSONException is only logged.
                            String flag = response.getString("flag");
                            String respomsg = response.getString("message");
                            String respomsghindi = response.getString("messageHindi");

                            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);

                            if (flag.equals("1")) {
                                // optString returns "" instead of throwing when the key is absent,
                                // so success still goes ahead with an empty code.
                                applicationCode = response.optString("applicationCode");
                                Home hm = new Home();
                                String lang = hm.getlang();
                                if (lang.equals("hi")) {
                                    builder.setMessage(respomsghindi).setCancelable(true).setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // This form activity stays on the back stack; it is
                                            // not finished after starting the success screen.
                                            Intent intent = new Intent(PFApplicationEntry.this, PFApplicationSuccessEntry.class);
                                            intent.putExtra("empno", empno);
                                            intent.putExtra("email", email);
                                            intent.putExtra("applicationCode", applicationCode);
                                            intent.putExtra("token", token);
                                            startActivity(intent);
                                        }
                                    });

                                    AlertDialog alert11 = builder.create();
                                    alert11.setCancelable(false);
                                    alert11.setCanceledOnTouchOutside(false);
                                    alert11.show();
                                    // getButton is called after show() because the dialog's
                                    // buttons exist only once it has been shown; before that it
                                    // returns null.
                                    Button nbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    nbutton.setTextColor(getResources().getColor(R.color.greendark));
                                } else {
                                    builder.setMessage(respomsg).setCancelable(true).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(PFApplicationEntry.this, PFApplicationSuccessEntry.class);
                                            intent.putExtra("empno", empno);
                                            intent.putExtra("email", email);
                                            intent.putExtra("applicationCode", applicationCode);
                                            intent.putExtra("token", token);
                                            startActivity(intent);
                                        }
                                    });

                                    AlertDialog alert11 = builder.create();
                                    alert11.setCancelable(false);
                                    alert11.setCanceledOnTouchOutside(false);
                                    alert11.show();
                                    Button nbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                                    nbutton.setTextColor(getResources().getColor(R.color.greendark));
                                }
                            } else {
                                // In Hindi the warning is a fixed string rather than the server's
                                // messageHindi; in English the server's message is shown.
                                Home hm = new Home();
                                String lang = hm.getlang();
                                if (lang.equals("hi")) {
                                    builder.setTitle("चेतावनी");
                                    builder.setIcon(R.drawable.error);
                                    builder.setMessage("लागू राशि अधिकतम पात्रता राशि से अधिक है कृपया लागू राशि संशोधित करें।").setCancelable(true)
                                            .setNegativeButton("ठीक", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                }
                                            });

                                    AlertDialog alert11 = builder.create();
                                    alert11.setCancelable(false);
                                    alert11.setCanceledOnTouchOutside(false);
                                    alert11.show();

                                } else {
                                    builder.setTitle("Alert");
                                    builder.setIcon(R.drawable.error);
                                    builder.setMessage(respomsg).setCancelable(true)
                                            .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();

                                                }
                                            });

                                    AlertDialog alert11 = builder.create();
                                    alert11.setCancelable(false);
                                    alert11.setCanceledOnTouchOutside(false);
                                    alert11.show();

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // A failed submission closes the form after the error dialog, and
                                // what was typed is lost.
                                PFApplicationEntry.this.finish();
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }
                });
        MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
    }

    /**
     * True when storage is mounted either read-write or read-only.
     */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    /**
     * True only for MEDIA_MOUNTED, so a read-only mount passes the readable check but fails this
     * one.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * requestCode is not examined; the only request this class makes uses code 1, from
     * isStoragePermissionGranted. A grant of the single requested permission retries the PDF
     * download, and a denial does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pfApplicationSuccesspdf();
        }
    }

    /**
     * Sets up one of two modes from the appstatus extra, which must be present because equals is
     * called on it directly. Mode "1" loads the entry layout and wires the type and purpose
     * spinners, Go, Clear and Save. Mode "0" loads the in-progress layout, starts
     * pfapplicationisinprogress and wires withdraw, download and e-mail. Any other value loads the
     * in-progress layout and attaches nothing beyond Home and Back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b1 = getIntent().getExtras();
        appstatus = b1.getString("appstatus");
        empno = b1.getString("empno");
        token = b1.getString("token");

        if(appstatus.equals("1")){
            setContentView(R.layout.activity_pfapplication_entry);
        }
        else{
            setContentView(R.layout.activity_pfapplication_inprogress);
        }



        // Views of both modes are looked up. findViewById returns null for an id that is not in
        // the loaded layout, and the appstatus checks below decide which of these views are used.
        home = (TextView) findViewById(R.id.home);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);


        goSubmit = (TextView) findViewById(R.id.goSubmit);
        pfappliedamount=(EditText)findViewById(R.id.pfappliedamount);
        pfnoofinstall=(EditText)findViewById(R.id.pfnoofinstall);
        clear=(TextView)findViewById(R.id.clear);

        pfbillunit=(TextView)findViewById(R.id.pfbillunit) ;
        pfau=(TextView)findViewById(R.id.pfau);
        pfbasic=(TextView)findViewById(R.id.pfbasic);
        pfbankname=(TextView)findViewById(R.id.pfbankname) ;
        pfifsccode=(TextView)findViewById(R.id.pfifsccode) ;
        pfaccountno=(TextView)findViewById(R.id.pfaccountno) ;
        pfbalance=(TextView)findViewById(R.id.pfbalance) ;
        pfclearbalance=(TextView)findViewById(R.id.pfclearbalance) ;
        pfprevfinalloan=(TextView)findViewById(R.id.pfprevfinalloan) ;
        pfprevfinalloandate=(TextView)findViewById(R.id.pfprevfinalloandate) ;
        pfprevtemploan=(TextView)findViewById(R.id.pfprevtemploan) ;
        pfprevtemploandate=(TextView)findViewById(R.id.pfprevtemploandate) ;
        pfrecovery=(TextView)findViewById(R.id.pfrecovery) ;
        pfoutstanding=(TextView)findViewById(R.id.pfoutstanding) ;
        pfrate=(TextView)findViewById(R.id.pfrate) ;
        pfmaxeligibility = (TextView) findViewById(R.id.pfmaxeligibility);
        pfmessage = (TextView) findViewById(R.id.pfmessage);
        noofinstallrow = (TableRow) findViewById(R.id.noofinstallrow);
        savedproceed = (TextView) findViewById(R.id.savedproceed);
        emailpfpdf = (TextView) findViewById(R.id.emailpfpdf);
        pfremarks = (EditText) findViewById(R.id.pfremarks);
        pfappliedamount=(EditText)findViewById(R.id.pfappliedamount);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);
        provident_table = (TableLayout) findViewById(R.id.provident_table);
        pfapplicationdate=(TextView)findViewById(R.id.pfapplicationdate);
        pfapplicationcode=(TextView)findViewById(R.id.pfapplicationcode);
        // Created before the adapter in mode "1", so the prompt can be added first and the adapter
        // can share this same list.
        listitem = new ArrayList<String>();
        // email may be "N/A", which the e-mail button treats as having no address.
        email=b1.getString("email");

        final Spinner spinner = (Spinner)findViewById(R.id.spinner);
        final Spinner dynamicspinner = (Spinner)findViewById(R.id.withdrawalspinner);

        pfwithdrawaltype = (TextView)findViewById(R.id.pfwithdrawaltype);
        pfpurpose =(TextView)findViewById(R.id.pfpurpose);

        pfinprogressappliedamount  = (TextView)findViewById(R.id.pfinprogressappliedamount);
        pfnoofinstallment   = (TextView)findViewById(R.id.pfnoofinstallment);
        pfinprogressremarks = (TextView)findViewById(R.id.pfinprogressremarks);
        pfapplicationstatus = (TextView)findViewById(R.id.pfapplicationstatus);

        withdraw = (TextView)findViewById(R.id.withdraw);
        downloadpdf=(TextView)findViewById(R.id.downloadpdf);
        provident_table_1 = (TableLayout) findViewById(R.id.provident_table_1);
        provident_table_2 = (TableLayout) findViewById(R.id.provident_table_2);
        provident_table_3 = (TableLayout) findViewById(R.id.provident_table_3);
        provident_table_4  = (TableLayout) findViewById(R.id.provident_table_4);
        linearLayout2 = (LinearLayout) findViewById(R.id.linearLayout2);




        // Home and Back both just finish this activity; nothing is saved.
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               PFApplicationEntry.this.finish();
            }
        });
        Back_arrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PFApplicationEntry.this.finish();
            }
        });

        if(appstatus.equals("1")){
            Home hm = new Home();
            String lang = hm.getlang();
            if (lang.equals("hi")) {
                // This prompt sits at index 0. Selecting it clears the eligibility and so blocks
                // saving.
                listitem.add("कृपया निकासी का प्रकार चुनें");
            } else {
                listitem.add("Please Select Purpose");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, listitem);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            dynamicspinner.setAdapter(adapter);



            // Fires on every selection, including the automatic selection of index 0 after the
            // adapter is set; that one only clears the eligibility text.
            dynamicspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Subtype is set even for the prompt. At index 0, however, no eligibility
                    // request is made and the eligibility text is cleared, which keeps
                    // savedproceed from submitting.
                    Log.v("item", (String) parent.getItemAtPosition(position));

                    // the sub type code is the first six characters of the selected entry
                    Subtype = ( ((String) parent.getItemAtPosition(position)).substring( 0, 6 ));
                    Log.v("asa", "aavasv" + Subtype);
                    // position and getSelectedItemPosition refer to the same pick here; the boxed
                    // Integer is compared with equals(0).
                    Integer pos = dynamicspinner.getSelectedItemPosition();
                    if (pos.equals(0)) {
                        pfmaxeligibility.setText("");
                    } else {
                        maxEligibility();
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


        }
        if(appstatus.equals("1")) {
            Home hm = new Home();
            String lang = hm.getlang();

            // The type spinner lists R.array.withdrawal_array. onItemSelected maps the chosen
            // label to a code in applicationType and shows the installments row only for PFT.
            ArrayAdapter adapter = new ArrayAdapter<String>(PFApplicationEntry.this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.withdrawal_array));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);


            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    Log.v("item", (String) parent.getItemAtPosition(position));

                    // The label is stored first and then overwritten by the code below; if no rule
                    // matches, the raw label stays.
                    applicationType = ((String) parent.getItemAtPosition(position));
                    Log.v("aavadv", "Avaev" + applicationType);

                    Home hm = new Home();
                    String lang = hm.getlang();

                    // in Hindi the withdrawal type is told apart by the length of its label
                    if (lang.equals("hi")) {
                        // With Hindi labels, a 7-character label becomes PFT and a 5-character one
                        // PFF. A label of any other length keeps its text in applicationType; Save
                        // then runs neither of its branches, and Go shows the installments row.
                        Integer size = applicationType.length();
                        if (size.equals(7)) {
                            applicationType = "PFT";
                            Log.v("advv", "Avdav" + applicationType);
                            noofinstallrow.setVisibility(View.VISIBLE);
                        } else if (size.equals(5)) {
                            applicationType = "PFF";
                            Log.v("advv", "Avdavdvdv" + applicationType);
                            noofinstallrow.setVisibility(View.GONE);
                        }

                    } else {
                        // matches needs the whole label to equal "Temporary". Any other English
                        // label is treated as PFF.
                        if (applicationType.matches("Temporary")) {
                            applicationType = "PFT";
                            Log.v("advv", "Avdav" + applicationType);
                            noofinstallrow.setVisibility(View.VISIBLE);
                        } else {
                            applicationType = "PFF";
                            Log.v("advv", "Avdavdvdv" + applicationType);
                            noofinstallrow.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Mode "0" starts loading the pending application as soon as the views are bound.
        if(appstatus.equals("0")){
            pfapplicationisinprogress();

        }
       if(appstatus.equals("1")) {
           // Go reveals the detail tables and the button row, sets the installments row for the
           // current type, then fetches the details. It relies on the type spinner's initial
           // selection having already set applicationType.
           goSubmit.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View v) {
                   provident_table_1.setVisibility(View.VISIBLE);
                   provident_table_2.setVisibility(View.VISIBLE);
                   provident_table_3.setVisibility(View.VISIBLE);
                   provident_table_4.setVisibility(View.VISIBLE);
                   linearLayout2.setVisibility(View.VISIBLE);
                   if (applicationType.matches("PFF")) {
                       noofinstallrow.setVisibility(View.GONE);
                   } else {
                       noofinstallrow.setVisibility(View.VISIBLE);
                   }

                 ppfenquiry();

               }
           });
       }


       if(appstatus.equals("1")) {
           // In the entry form, Clear leaves the screen rather than emptying the fields.
           clear.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   PFApplicationEntry.this.finish();
               }
           });
       }


        if(appstatus.equals("1")) {
            // Save checks fields by text length only: PFT needs eligibility, amount and
            // installments, and PFF needs eligibility and amount. No amount is compared with the
            // eligibility here; the server's flag in savedpfApplicationform decides. Each missing
            // field opens its own dialog from the reused builder, so an empty amount and an empty
            // installments field under PFT give two stacked alerts.
            savedproceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                    if (applicationType.matches("PFT")) {
                        if ((pfmaxeligibility.getText().length() != 0) &&
                                (pfappliedamount.getText().length() != 0) && (pfnoofinstall.getText().length() != 0)) {

                            savedpfApplicationform();
                        } else {
                            // An empty eligibility means no purpose has been picked, or the prompt
                            // was picked again, hence the select-type message.
                            if (pfmaxeligibility.getText().length() == 0) {

                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.please_select_type_of_withdrawal).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }
                            if (pfappliedamount.getText().length() == 0) {

                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.please_select_applied_amount).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }

                            if (pfnoofinstall.getText().length() == 0) {
                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.select_no_of_installments).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }


                        }
                    }

                    // A separate if rather than else-if. applicationType cannot hold both codes,
                    // so at most one block runs, and none runs for an unmapped label.
                    if (applicationType.matches("PFF")) {
                        if ((pfmaxeligibility.getText().length() != 0) &&
                                (pfappliedamount.getText().length() != 0)) {
                            savedpfApplicationform();
                        } else {
                            if (pfmaxeligibility.getText().length() == 0) {
                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.please_select_type_of_withdrawal).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }
                            if (pfappliedamount.getText().length() == 0) {

                                builder.setTitle(R.string.alert);
                                builder.setMessage(R.string.please_select_applied_amount).setCancelable(true).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog alert11 = builder.create();
                                alert11.setCancelable(false);
                                alert11.setCanceledOnTouchOutside(false);
                                alert11.show();
                            }


                        }
                    }
                }
            });
        }


        if(appstatus.equals("0")) {
            // Withdraw reloads empno and token from the extras and sends the loaded
            // applicationCode to pfwithdraw. If pfapplicationisinprogress has not answered yet,
            // the code is still "" here.
            withdraw.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Bundle b = PFApplicationEntry.this.getIntent().getExtras();
                    empno = b.getString("empno");
                    token = b.getString("token");

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("empno", empno);
                        jsonObject.put("applicationCode", applicationCode);
                        jsonObject.put("token",token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String mappedurl = UrlMapper.resolveUrl("pfwithdraw");
                    Log.v("tag", "*****" + mappedurl);
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(mappedurl, jsonObject,
                            new Response.Listener<JSONObject>() {

                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.v("tag", "*****" + response);
                                    try {

                                        // This endpoint puts its text under "msg", not "message"
                                        // as the other responses do.
                                        String msg = response.getString("msg");
                                        String responseflag = response.getString("flag");

                                        // Only flag "1" closes the screen, through the dialog's
                                        // OK. Any other flag just shows the message and leaves the
                                        // in-progress view as it was.
                                        if (responseflag.equals("1")) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                                            builder.setMessage(msg).setCancelable(true)
                                                    .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            PFApplicationEntry.this.finish();
                                                        }
                                                    });

                                            AlertDialog alert11 = builder.create();
                                            alert11.setCancelable(false);
                                            alert11.setCanceledOnTouchOutside(false);
                                            alert11.show();
                                            Button nbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                                            nbutton.setTextColor(getResources().getColor(R.color.greendark));
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                                            builder.setMessage(msg).setCancelable(true)
                                                    .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                        }
                                                    });

                                            AlertDialog alert11 = builder.create();
                                            alert11.setCancelable(false);
                                            alert11.setCanceledOnTouchOutside(false);
                                            alert11.show();
                                            Button nbutton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                                            nbutton.setTextColor(getResources().getColor(R.color.greendark));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed withdraw only shows a toast and keeps the screen
                                    // open, unlike the lookups, which finish the activity.
                                    Toast.makeText(getApplicationContext(), R.string.failed_to_get_connection, Toast.LENGTH_LONG).show();
                                }
                            });

                    // Adding request to request queue
                    MySingleton.getInstances(PFApplicationEntry.this).addToRequestque(jsonObjectRequest);
                }
            });


            // Download may first raise the permission prompt; a grant retries through
            // onRequestPermissionsResult.
            downloadpdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pfApplicationSuccesspdf();
                }
            });
            emailpfpdf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // matches with "N/A" is a whole-string match and, since the pattern has no
                    // special characters, works like equality. Only that placeholder is rejected;
                    // any other value goes on to the e-mail request.
                    if(email.matches("N/A")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PFApplicationEntry.this);
                        builder.setTitle(R.string.alert);
                        builder.setMessage(R.string.invalid_mailid).setCancelable(true)
                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.setCancelable(false);
                        alert11.setCanceledOnTouchOutside(false);
                        alert11.show();
                    }

                    else {
                        pfApplicationSuccessemail();
                    }


                }
            });
        }
    }


}
