/*
 * Displays one employee's record read-only. Every value arrives as a string extra on the launching
 * Intent, and onCreate copies each into its TextView, so nothing is fetched or edited here. Three
 * extras also decide which table rows appear: "emptype" toggles the PRAN row, "paycom" chooses
 * between the level row and the grade row, and "ticketno" hides the ticket row when it is "N/A".
 * Both the home and back views just finish the activity.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.example.praveen.loginapplication.R;

public class BioData extends AppCompatActivity {
    private TextView Empname, Empdob,Emppan,Empaadhar_number,Empmobile,Email,Empbill,Empdesign;
    private TextView Empdept,Empdoa,Empdor,Empstn,Emppayrate,Empbank,Empaccount,dateofincr,ticketno;
    private TextView PRANNumber,Empgrade,Emplevel,fathername,railywayunit,ifsccode,home;
    private TextView Back_arrow;
    private  ShareActionProvider mShareActionProvider;
    private Toolbar toolbar;
    private TableRow PRANDescription,pay7level,gradelevel,ticketnumber;
    /**
     * The empty default is overwritten from the "paycom" extra in onCreate before any use.
     */
    private String paycommission="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bio_data);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Empname=(TextView)findViewById(R.id.name);
        Empdob=(TextView)findViewById(R.id.dob);
        Emppan=(TextView)findViewById(R.id.pan);
        Empaadhar_number=(TextView)findViewById(R.id.aadhar_no);
        Empmobile=(TextView)findViewById(R.id.mobile);
        Email=(TextView)findViewById(R.id.email);
        Empbill=(TextView) findViewById(R.id.bill);
        Empdesign=(TextView) findViewById(R.id.design);
        Empdept=(TextView) findViewById(R.id.dept);
        Empdoa=(TextView) findViewById(R.id.doa);
        Empdor=(TextView) findViewById(R.id.dor);
        Empstn=(TextView) findViewById(R.id.stn);
        Emppayrate=(TextView) findViewById(R.id.payrate);
        Empgrade=(TextView)findViewById(R.id.grade);
        Emplevel=(TextView) findViewById(R.id.level);
        Empbank=(TextView) findViewById(R.id.bank);
        Empaccount=(TextView) findViewById(R.id.account);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        PRANNumber=(TextView) findViewById(R.id.pran);
        PRANDescription=(TableRow) findViewById(R.id.prannumber);
        pay7level=(TableRow)findViewById(R.id.employee7paylevel);
        gradelevel=(TableRow)findViewById(R.id.empgradelevel);
        fathername=(TextView) findViewById(R.id.father);
        dateofincr=(TextView)findViewById(R.id.doi);
        railywayunit=(TextView) findViewById(R.id.aurailway);
        ifsccode=(TextView) findViewById(R.id.bankifsc);
        home=(TextView)findViewById(R.id.home);
        ticketnumber=(TableRow) findViewById(R.id.ticketnumber);
        ticketno=(TextView) findViewById(R.id.ticketno);
        // getString returns null for an absent key, so the later equals and matches calls need
        // "emptype", "paycom" and "ticketno" to be supplied by the caller.
        Bundle extras = getIntent().getExtras();
        String pranno=extras.getString("pranno");
        String empType=extras.getString("emptype");
        paycommission=extras.getString("paycom");
        Log.v("ad","ac"+paycommission);
        home.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // visiblity for pran view
        if(empType.equals("PF")){
            // For the "PF" type the PRAN row is removed; unlike INVISIBLE, GONE also gives up its
            // layout space.
            PRANDescription.setVisibility(View.GONE);
        }else{
            if(!empType.equals("PF")){
                // Any other type fills the row from "pranno" and shows it.
                PRANNumber.setText(pranno);
                PRANDescription.setVisibility(View.VISIBLE);
            }
        }
        // String.matches needs the regex to cover the whole string, so only exactly "7" takes this
        // branch and shows the level row filled from "emplevel". A value such as "6" or "" shows
        // the grade row filled from "empgrade" instead.
        if(paycommission.matches("7")){
            String level=extras.getString("emplevel");
            Emplevel.setText(level);
            pay7level.setVisibility(View.VISIBLE);
        }else {
            Empgrade.setText(extras.getString("empgrade"));
            gradelevel.setVisibility(View.VISIBLE);
        }
        Empname.setText(extras.getString("empname"));
        fathername.setText(extras.getString("father"));
        Empdob.setText(extras.getString("empdob"));
        Empaadhar_number.setText(extras.getString("aadhaar_number"));
        Emppan.setText(extras.getString("emppan"));
        Empmobile.setText(extras.getString("empmobile"));
        Email.setText(extras.getString("email"));
        // Joins the unit and its code with a slash, e.g. "X" and "12" give "X/12"; a missing key
        // shows as the text "null" because concatenation converts null that way.
        String railwaycode=extras.getString("au_rly")+"/"+extras.getString("au_rly_code");
        railywayunit.setText(railwaycode);
        Empbill.setText(extras.getString("empbill"));
        Empdesign.setText(extras.getString("empdesign"));
        Empdept.setText(extras.getString("empdept"));
        Empdoa.setText(extras.getString("empdoa"));
        dateofincr.setText(extras.getString("doi"));
        Empdor.setText(extras.getString("empdor"));
        Empstn.setText(extras.getString("empstn"));
        Emppayrate.setText(extras.getString("emppayrate"));
        Empbank.setText(extras.getString("empbank"));
        ifsccode.setText(extras.getString("empifsccode"));
        Empaccount.setText(extras.getString("empaccount"));
        String ticket=extras.getString("ticketno");
        // The whole value must be "N/A" (the slash has no regex meaning) to hide the ticket row;
        // any other value is shown in it.
        if(ticket.matches("N/A")){
            ticketnumber.setVisibility(View.GONE);
        }else {
            ticketno.setText(ticket);
        }
        Back_arrow.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
              // Same as home: closes this screen and returns to the caller.
              finish();
            }
        });

    }
}
