/*
 * Shows a pensioner's PPO details, which arrive as intent extras, and can fetch the PPO document
 * from the server and save it to external storage. onCreate fills the text views straight from the
 * extras bundle and hides the download controls when downloadflag is "0". It also wires two links
 * that open LeaveSalaryAmt with an "L" or "G" flag, plus the employee number and token. pdfppo
 * shows a horizontal progress dialog animated by a background thread, checks storage permission
 * and state, and posts the employee number and token to the "down_ppo" endpoint. Each Base64
 * pdfString in the reply is decoded into RESS/PPO_<empno>.pdf and opened in a PDF viewer. If the
 * permission has to be requested first, onRequestPermissionsResult calls pdfppo again once it is
 * granted.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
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

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Pension extends AppCompatActivity {


    /**
     * salempno and Token come from the launching intent. They are reused both for the detail
     * screens and for the download request body.
     */
    private String salempno = "",Token="";
    private TextView Pensionpayableamt,pensionpayeebank,Pensionfamily,pdfdownloadtextview,Pensionenchancedfamily,Pensiondcrgamt,Pensioncommutationamt,Pensionleavesalamt,leavesalaryamttextview,leavesalamtviewdetails,Pensionppostatus,Pensionifsc,PensionppoNumber,gisamtviewdetails,gisamttextview,Pensionppodate,PensionAccountno,Pensionqualiflyingservice,PensionpensionAmt,Pensioncommdednamt,Pensiongisamt,homebtn,Back_arrow;
    private FButton pdfdownload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension);

        Home handling = new Home();
        handling.getlang();

        homebtn = (TextView)findViewById(R.id.home);

        PensionppoNumber = (TextView)findViewById(R.id.pensionpponumber);
        Pensionppodate = (TextView)findViewById(R.id.pensionppodate);
        PensionAccountno = (TextView)findViewById(R.id.pensionaccountno);
        Pensionqualiflyingservice = (TextView)findViewById(R.id.pensionqualifyingservice);
        PensionpensionAmt = (TextView)findViewById(R.id.pensionamount);
        Pensioncommdednamt = (TextView)findViewById(R.id.pensioncommdednamt);
        Pensionpayableamt = (TextView)findViewById(R.id.pensionpayableamt);
        Pensionfamily = (TextView)findViewById(R.id.pensionfamilypensionamt);
        Pensionenchancedfamily = (TextView)findViewById(R.id.pensionenhancedpensionamt);
        Pensiondcrgamt = (TextView)findViewById(R.id.pensiondcrgamt);
        Pensioncommutationamt = (TextView)findViewById(R.id.pensioncommutationamt);
        pdfdownload = (FButton)findViewById(R.id.ppopdf);
        pensionpayeebank = (TextView)findViewById(R.id.pensionpayeebank);
        Pensionppostatus = (TextView)findViewById(R.id.pensionppostatus);
        Pensionifsc = (TextView)findViewById(R.id.pensionifsccode);
        Pensionleavesalamt = (TextView)findViewById(R.id.pensionleavesalaryamount);
        Pensiongisamt = (TextView)findViewById(R.id.pensiongisamount);
        Back_arrow = (TextView)findViewById(R.id.arrow_back);
        pdfdownloadtextview = (TextView)findViewById(R.id.pdfdownload);
        gisamtviewdetails = (TextView)findViewById(R.id.gisamtviewdetails);
        leavesalamtviewdetails = (TextView)findViewById(R.id.leavesalamtviewdetails);
        // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags underlines the two detail links
        // while keeping any flags the layout already set.
        gisamtviewdetails.setPaintFlags(gisamtviewdetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        leavesalamtviewdetails.setPaintFlags(leavesalamtviewdetails.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        leavesalaryamttextview = (TextView)findViewById(R.id.leavesalaryamttextview);
        gisamttextview = (TextView)findViewById(R.id.gisamttextview);

        Intent intent = getIntent();
        // The same intent's extras are read two ways: getStringExtra for "string" and "Token", and
        // the bundle for everything else. getExtras() is null when no extras were sent.
        // downloadflag must also be present, because equals is called on it directly.
        final Bundle extras = getIntent().getExtras();
        salempno = intent.getStringExtra("string");
        Log.v("ava","aa"+salempno);

        Token = intent.getStringExtra("Token");
        Log.v("ava","aa"+(Token != null ? "***" : null));

        String downloadflag = extras.getString("downloadflag");
        Log.v("Advadv","Advdav"+downloadflag);

        // Only the exact value "0" hides the download label and button; any other value leaves
        // both visible.
        if(downloadflag.equals("0")){
            pdfdownloadtextview.setVisibility(View.GONE);
            pdfdownload.setVisibility(View.GONE);
        }

        PensionppoNumber.setText(extras.getString("ppoNumber"));
        Pensionppodate.setText(extras.getString("ppoDate"));
        PensionAccountno.setText(extras.getString("accountNo"));
        // The years suffix comes from resources and is concatenated directly. For instance, "30"
        // with a suffix of " Years" shows "30 Years", and a missing qualiflyingService extra shows
        // "null" followed by the suffix.
        Pensionqualiflyingservice.setText(extras.getString("qualiflyingService")+getResources().getString(R.string.years));
        PensionpensionAmt.setText(extras.getString("pensionAmt"));
        pensionpayeebank.setText(extras.getString("payeebank"));
        Pensioncommdednamt.setText(extras.getString("commdednAmt"));
        Pensionpayableamt.setText(extras.getString("payableAmt"));
        Pensionfamily.setText(extras.getString("familyPensionAmt"));
        Pensionenchancedfamily.setText(extras.getString("enhancedFamilyPensionAmt"));
        Pensiondcrgamt.setText(extras.getString("dcrgAmt"));
        Pensioncommutationamt.setText(extras.getString("commutationAmt"));
        Pensionppostatus.setText(extras.getString("ppoStatus"));
        Pensionifsc.setText(extras.getString("ifscCode"));
        Pensionleavesalamt.setText(extras.getString("leaveSalAmt"));
        Pensiongisamt.setText(extras.getString("gisAmt"));

        // Both detail links start LeaveSalaryAmt, and the flag "L" or "G" tells it which amount
        // was tapped. The label text travels under a different key in each case ("Leavesaltext"
        // here, "gisamttext" below), so the receiver must read the key that matches the flag.
        leavesalamtviewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String leavesaltext = leavesalaryamttextview.getText().toString().trim();
                Bundle b = new Bundle();
                Intent intent = new Intent(Pension.this,LeaveSalaryAmt.class);
                b.putString("Leavesaltext",leavesaltext);
                b.putString("empno",salempno);
                b.putString("flag","L");
                b.putString("token",Token);

                intent.putExtras(b);
                startActivity(intent);

            }
        });
        gisamtviewdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String gisamttext = gisamttextview.getText().toString().trim();
                Bundle b = new Bundle();
                Intent intent = new Intent(Pension.this,LeaveSalaryAmt.class);
                b.putString("gisamttext",gisamttext);
                b.putString("empno",salempno);
                b.putString("flag","G");
                b.putString("token",Token);
                intent.putExtras(b);
                startActivity(intent);
            }
        });

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pdfdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfppo();
            }
        });
        homebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home is started on top of the back stack, and this screen is not finished, so
                // back returns here.
                Intent intent = new Intent(Pension.this,Home.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks for the external storage write permission and requests it if missing
     */

    public static boolean isStoragePermissionGranted(Activity activity) {
        // Returns true when the write permission is already held, or when the device is below API
        // 23 and the permission was granted at install. Otherwise it starts an asynchronous
        // request with request code 1 and returns false. The caller must then stop and let
        // onRequestPermissionsResult resume the work.
        boolean iswrite = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                System.out.println(" abc ");

            } else {

                System.out.println(" cde ");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                iswrite = false;
            }
        } else {
            //permission is automatically granted on sdk<23 upon installation
            System.out.println(" efg ");

        }
        return iswrite;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, and only the first grant result is read. A grant
        // restarts the whole download by calling pdfppo again, while a denial or an empty result
        // does nothing further.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pdfppo();
        }
    }

    /**
     * The progress dialog opens before any checks run, so the branches below dismiss it: the else
     * branches when permission is missing or storage is not writable, or the Volley callbacks once
     * a request is sent.
     */
    private void pdfppo() {

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setIndeterminate(false);

        progress.setMax(100);
        // reset the bar to the default value of 0
        progress.setProgress(0);
        // set the progress to be horizontal
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // Outside taps are blocked, but the back key can still cancel this dialog. That only hides
        // it; the queued request and the animation thread keep running.
        progress.setCancelable(true);

        progress.setMessage(getResources().getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        final Home handling = new Home();
        handling.getlang();

        // The background thread only animates the bar and does not track the real download. It
        // adds 4 every 250 ms, reaching 100 after 25 steps, about 6.25 seconds. The network
        // response dismisses the dialog whenever it arrives, which may be before or after the bar
        // fills.
        Thread background = new Thread() {
            @Override
            public void run() {

                final int TIMEOUT_MILLISEC = 250;

                int progressstatus = 0;

                while (progressstatus < 100) {
                    try {
                        sleep(TIMEOUT_MILLISEC);


                        // Update the progress bar
                        progress.setProgress(progressstatus += 4);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }



            }
        };

        background.start();

        if (isStoragePermissionGranted(Pension.this)) {

            if(isExternalStorageWritable()) {

                if (isExternalStorageReadable()){
                    Boolean SDCardsMount;
                    String state = Environment.getExternalStorageState();
                    SDCardsMount = Environment.MEDIA_MOUNTED.equals(state);
                    // When primary external storage is removable and mounted, the RESS path is
                    // built and printed. No directory is created here; that happens in the
                    // response handler, whatever this check returns.
                    if(Environment.isExternalStorageRemovable() && SDCardsMount) {
                        File apkStorage = new File(Environment.getExternalStorageDirectory() + "/RESS");
                        System.out.println("apkStorage==" + apkStorage);
                    }

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("empno",salempno);
                        jsonObject.put("token",Token);
                    }catch (Exception e){

                        e.printStackTrace();
                    }
                    String url = UrlMapper.resolveUrl("down_ppo");
                    // With a non-null body, this request is sent as a POST. Its listeners run on
                    // the main thread, so they can show dialogs and start activities.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,jsonObject,new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                progress.dismiss();

                                Log.v("sc","srgs"+response);

                                // headerData must be an array. Every element's pdfString is
                                // written to the same name, PPO_<empno>.pdf, so with several
                                // elements each write replaces the previous file, and a success
                                // dialog and viewer launch happen once per element. An empty array
                                // writes nothing and shows nothing, since the loader has already
                                // been dismissed.
                                JSONArray headerdata = response.getJSONArray("headerData");

                                for (int i=0;i<headerdata.length();i++) {

                                    JSONObject object = headerdata.getJSONObject(i);

                                    String Pdfstring = object.getString("pdfString");

                                    Log.v("dvd","svs"+Pdfstring);
                                    File mydir = new File(Environment.getExternalStorageDirectory() + "/RESS/");
                                    // mkdirs creates RESS and any missing parents, and it returns
                                    // false without throwing if the folder already exists, so
                                    // repeated downloads reuse it.
                                    mydir.mkdirs();

                                    File currFile = new File(mydir, "PPO_"+salempno+".pdf");
                                    // Opening a FileOutputStream truncates any existing file, so
                                    // downloading again for the same employee number overwrites
                                    // the earlier PDF.
                                    FileOutputStream out = new FileOutputStream(currFile);
                                    // pdfString holds Base64 text, and decoding it gives the raw
                                    // PDF bytes. Malformed input throws IllegalArgumentException,
                                    // which the generic catch below turns into the error toast.
                                    byte[] pdfAsBytes = Base64.decode(Pdfstring, Base64.NO_WRAP);
                                    out.write(pdfAsBytes);
                                    out.close();
                                    // pdfName has no extension. It is used in the success message,
                                    // followed by the pdf string resource, and to rebuild the file
                                    // path for the viewer.
                                    String pdfName = "PPO_"+salempno;

                                    progress.dismiss();
                                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Pension.this);
                                    dialogBuilder.setTitle(R.string.success);
                                    dialogBuilder.setIcon(R.drawable.success);
                                    dialogBuilder
                                            .setMessage(getString(R.string.download_successfully_path)+pdfName+getString(R.string.pdf))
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

                                    // The path is rebuilt from the same pieces as currFile, so it
                                    // points at the file just written.
                                    File dbfile = new File(Environment.getExternalStorageDirectory() + "/RESS/"+pdfName+".pdf");

                                    // ACTION_VIEW with a file Uri and the application/pdf type
                                    // hands the file to any installed viewer.
                                    // FLAG_ACTIVITY_NO_HISTORY keeps that viewer out of the back
                                    // stack once the user leaves it.
                                    Intent target = new Intent(Intent.ACTION_VIEW);
                                    target.setDataAndType(Uri.fromFile(dbfile),"application/pdf");
                                    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

                                    startActivity(target);
                                }

                            } catch (Exception e) {
                                // Any failure in the handler lands here: missing keys, bad Base64,
                                // file I/O errors or a failed viewer launch. All of them are
                                // reported with the same generic toast.
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                            }
                        }
                    },new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures and HTTP error statuses end up here. OK both
                            // cancels the dialog and finishes this screen, so a failed download
                            // sends the user back to the previous screen.
                            progress.dismiss();

                            Home handling = new Home();
                            handling.getlang();

                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Pension.this);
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




                    // Queuing the request returns at once. The progress dialog stays up until one
                    // of the two callbacks above runs.
                    MySingleton.getInstances(Pension.this).addToRequestque(jsonObjectRequest);

                }

            } else {
                // Storage is not mounted for writing, so the loader is closed and no message is
                // shown.
                progress.dismiss();
            }

            } else {
                // The permission was just requested, so the loader is closed here. pdfppo runs
                // again from onRequestPermissionsResult if the user grants it.
                progress.dismiss();
            }



    }


    /**
     * Checks if external storage is available to at least read
     */
    public boolean isExternalStorageReadable() {
        // MEDIA_MOUNTED_READ_ONLY still counts as readable. The writable check below accepts only
        // full MEDIA_MOUNTED, so a read-only card passes this test but fails that one.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the fully mounted state allows writes. Read-only, removed, unmounted or shared
        // states all return false, which makes pdfppo skip the download.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Stores a Volley JSON response listener, given at construction, in a final field that cannot
     * be reassigned afterwards.
     */
    static class PpoDownloadRunnable implements Runnable {
        final Response.Listener<JSONObject> listener;

        PpoDownloadRunnable(Response.Listener<JSONObject> listener)
        {
            this.listener = listener;
        }


        @Override
        public void run()
        {
        }
    }

}
