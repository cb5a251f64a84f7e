/*
 * Lets the user view and replace their profile photo. onCreate shows the current photo, decoded
 * from the Base64 string held by ImageUpdationDataBean, and wires Choose to the system content
 * picker. onActivityResult reads the picked file into memory, previews it, keeps its Base64 form
 * in newimagestring and shows Upload. image_update then posts that string with the user id and
 * token. On success the bean receives the new image and Home starts in a fresh task; other
 * outcomes end in dialogs.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.ImageUpdationDataBean;
import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import info.hoang8f.widget.FButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUpdation extends AppCompatActivity {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so results of
     * any other request are ignored there.
     */
    private static final int PICK_IMAGE = 1;

    private TextView Back_arrow;
    private ImageView EmpImage;
    private FButton Choose, Upload;
    /**
     * imagestring holds the stored photo shown at start. newimagestring holds the picked photo and
     * stays empty until a pick succeeds.
     */
    private String UserID = "", Token = "", imagestring = "", newimagestring = "", result = "", message = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_updation);

        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        EmpImage = (ImageView) findViewById(R.id.updateimage);
        Choose = (FButton) findViewById(R.id.chooseimage);
        Upload = (FButton) findViewById(R.id.uploadimage);

        // UserID, Token and the stored photo come from ImageUpdationDataBean getters, not from the
        // intent.
        ImageUpdationDataBean imageDataModel = new ImageUpdationDataBean();
        UserID = imageDataModel.getUserID();
        Token = imageDataModel.getToken();
        imagestring = imageDataModel.getEmp_image();

        // Decoding is skipped for a null or empty string. BitmapFactory returns null for bytes it
        // cannot decode, which leaves the ImageView blank.
        if (imagestring != null && imagestring.length() != 0) {
            byte[] imageBytes = Base64.decode(imagestring, Base64.DEFAULT);
            Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            EmpImage.setImageBitmap(bmp);
        }

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_update();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four conditions must hold: the pick request code, a confirmed result, and an Intent
        // carrying a Uri. A cancelled pick changes nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                InputStream in = getContentResolver().openInputStream(uri);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies the stream in 8192-byte chunks until read returns -1 at end of stream.
                // For example, a 20000-byte file arrives as 8192, 8192 and 3616 bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Closed only on the normal path; an IOException skips this line.
                in.close();
                byte[] imageBytes = out.toByteArray();
                // NO_WRAP adds no line breaks to the text. Every 3 bytes become 4 characters, so
                // the 20000-byte example becomes ceil(20000/3) × 4 = 26668 characters.
                newimagestring = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                EmpImage.setImageBitmap(bmp);
                // Upload is made visible only after an image has been read and encoded.
                Upload.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                // On an IOException the preview, newimagestring and Upload's visibility stay as
                // they were.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends whatever newimagestring holds when Upload is pressed; before any successful pick, that
     * is the empty string.
     */
    private void image_update() {
        final ProgressDialog progress = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        progress.setMessage(getString(R.string.loading));
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", UserID);
            jsonObject.put("image", newimagestring);
            jsonObject.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = UrlMapper.resolveUrl("uplo_get_img");
        Log.v("RRR", "GGG" + url);

        // A POST, since a body is given; exactly one of the two listeners runs.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progress.dismiss();
                try {
                    String tokenstataus = response.getString("TokenStatus");
                    // A TokenStatus other than "1" shows the unauthorized dialog, whose OK closes
                    // the screen.
                    if (tokenstataus.equals("1")) {
                        Log.v("GHJHGS", "cadhc" + response);
                        result = response.getString("result");
                        // msg is read only for result "0", so a success response without msg does
                        // not throw. Results other than "1" and "0" show nothing.
                        if (result.equals("1")) {  //Success
                            ImageUpdationDataBean imageDataModel = new ImageUpdationDataBean();
                            // The uploaded image is recorded through ImageUpdationDataBean before
                            // leaving.
                            imageDataModel.setEmp_image(newimagestring);
                            Intent intent = new Intent(ImageUpdation.this, Home.class);
                            // ImageID 1 is passed to Home here, where the login screen passes 0.
                            intent.putExtra("ImageID", 1);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the task
                            // before Home starts. Back from Home therefore returns neither here
                            // nor to earlier screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else if (result.equals("0")) {  //Failure
                            message = response.getString("msg");
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ImageUpdation.this);
                            dialogBuilder.setTitle(R.string.error);
                            dialogBuilder.setIcon(R.drawable.error);
                            dialogBuilder
                                    .setMessage(message)
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // On upload failure, OK only closes the dialog, so the
                                            // user can pick another image or retry.
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alertDialog = dialogBuilder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                        }
                    } else {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ImageUpdation.this);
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
                // Network or HTTP failures show the connection message and close the screen on OK.
                progress.dismiss();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ImageUpdation.this);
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

        MySingleton.getInstances(ImageUpdation.this).addToRequestque(jsonObjectRequest);
    }
}
