/*
 * Shows an about screen whose text comes from the layout, and wires three clickable views. A back
 * arrow closes the activity. Two underlined text views each open a link through an ACTION_VIEW
 * intent, so the system picks the app that shows it. Neither link is stored here: each click asks
 * UrlMapper.resolveUrl for an address by key and passes the parsed Uri on.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.api.UrlMapper;
import com.example.praveen.loginapplication.R;

public class AboutUs extends AppCompatActivity {
    private TextView appname, version,website ,developed,Ress, url,appdesc,cris,aboutus,playstorelink;
    private TextView Back_arrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        url = (TextView) findViewById(R.id.url);
        appname = (TextView) findViewById(R.id.appname);
        version = (TextView) findViewById(R.id.version);
        website = (TextView) findViewById(R.id.web);
        developed=(TextView) findViewById(R.id.develop);
        Ress=(TextView) findViewById(R.id.RESS);
        appdesc=(TextView) findViewById(R.id.desc);
        cris=(TextView) findViewById(R.id.cris);
        aboutus=(TextView) findViewById(R.id.tv_title_name);
        playstorelink=(TextView) findViewById(R.id.playstoreurl);
        // OR-ing in the underline flag keeps whatever paint flags the view already has and only
        // adds the underline, so the text reads as a link.
        url.setPaintFlags(url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        playstorelink.setPaintFlags(url.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Back_arrow.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // finish() ends only this activity, returning to whichever screen started it.
                finish();

            }
        });

        appdesc.setGravity(Gravity.FILL);



        url.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The address is resolved on every click rather than once in onCreate; this local
                // String shadows the url field inside the listener.
                String url= UrlMapper.resolveUrl("img_ress_link");
                Intent urlSite=new Intent(Intent.ACTION_VIEW);
                urlSite.setData(Uri.parse(url));
                // The intent is implicit, so the platform chooses the handling app; no exception
                // handling surrounds the call.
                startActivity(urlSite);
            }
        });
        playstorelink.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                String url= UrlMapper.resolveUrl("playstore_link");
                Intent urlSite=new Intent(Intent.ACTION_VIEW);
                urlSite.setData(Uri.parse(url));
                startActivity(urlSite);
            }
        });
    }
}
