/*
 * Contact screen: binds the layout's text views, underlines the tappable ones, and wires three
 * taps. The back view closes the screen, the phone view opens the dialer with the helpdesk number,
 * and the url view opens an email composer addressed to the helpdesk.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.praveen.loginapplication.R;

public class ContactUs extends AppCompatActivity {
    private TextView Back_arrow,contactus,urlmail,phone_no_click,helpdesk,url,mobileno,emailid,dial,railwayno;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        Back_arrow=(TextView)findViewById(R.id.arrow_back);
        url=(TextView)findViewById(R.id.url);
        helpdesk=(TextView)findViewById(R.id.helpdesk);
        mobileno=(TextView)findViewById(R.id.mobno);
        emailid=(TextView)findViewById(R.id.emailid);
        contactus=(TextView)findViewById(R.id.tv_title_name);
        dial=(TextView)findViewById(R.id.dial);
        // OR-ing in the flag keeps the view's existing paint flags and adds underlining, which
        // marks these views as tappable.
        url.setPaintFlags(url.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        urlmail = (TextView)findViewById(R.id.urlmail);
        phone_no_click = (TextView)findViewById(R.id.phone_no_click);
        urlmail.setPaintFlags(urlmail.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        phone_no_click.setPaintFlags(urlmail.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);



        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        phone_no_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the number into the dialer and leaves the user to place
                // the call, so no call permission is needed; the number comes from the phone_no
                // string resource.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + getString(R.string.phone_no)));
                startActivity(call);

            }
        });

        url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The subject
                // and body come from string resources, and the chooser lets the user pick a client
                // each time.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","helpdesk@support.example", null));
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
                email.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_body));
                startActivity(Intent.createChooser(email, "Choose an Email client :"));
            }
        });


    }
}
