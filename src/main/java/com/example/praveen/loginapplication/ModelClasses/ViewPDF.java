/*
 * Opens a payslip PDF from external storage, named by the pay period passed in the intent, and
 * offers zoom buttons. onCreate reads "PayPeriod", binds the views, and loads the file through
 * showpdf. It then attaches zoom handlers that change the view's scale in whole steps.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.example.praveen.loginapplication.R;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

public class ViewPDF extends AppCompatActivity {
    private PDFView pdfview;

    private ZoomControls simpleZoomControl;
    private TextView arrow_back;
    private String PayPeriod = "";


    /**
     * Builds the path under the external storage root: period "201904" gives
     * ".../RESS/PaySlip201904.pdf", and a missing extra yields "PaySlipnull.pdf". The full path is
     * toasted before loading, and any exception from loading turns into the not-found toast.
     */
    private void showpdf() {

        String pdfname ="/RESS/PaySlip"+PayPeriod+".pdf";
        String Url = Environment.getExternalStorageDirectory().getAbsolutePath() + pdfname;
        Toast.makeText(getApplicationContext(), Url, Toast.LENGTH_LONG).show();
        // throws if the file does not exist
        try {
            pdfview.fromFile(new File(Url)).load();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.not_found, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        PayPeriod = getIntent().getStringExtra("PayPeriod");
         simpleZoomControl = (ZoomControls)findViewById(R.id.simpleZoomControl);
        pdfview = (PDFView) findViewById(R.id.pdfview);
        // Must come after pdfview is assigned, because showpdf loads into it.
        showpdf();
        arrow_back = (TextView) findViewById(R.id.arrow_back);
        arrow_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


//zoom in
        simpleZoomControl.setOnZoomInClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press adds 1 to both axes, so the scale runs 1, 2, 3 and so on. The whole
                // view is scaled as a View property.
                float x = pdfview.getScaleX();
                float y = pdfview.getScaleY();
                pdfview.setScaleX(x + 1);
                pdfview.setScaleY(y + 1);
            }
        });

        //zoom out
        simpleZoomControl.setOnZoomOutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press subtracts 1, and zooming out is refused once either axis is at 1 or
                // below. For example, from 3 two presses reach 1, and the third only shows the
                // toast.
                float x = pdfview.getScaleX();
                float y = pdfview.getScaleY();
                // no smaller than the original scale
                if(x<=1 || y<=1) {
                    Toast.makeText(getApplicationContext(), "No more zoom out", Toast.LENGTH_SHORT).show();
                }else{
                pdfview.setScaleX(x - 1);
                pdfview.setScaleY(y - 1);
            }}
        });
    }





}
