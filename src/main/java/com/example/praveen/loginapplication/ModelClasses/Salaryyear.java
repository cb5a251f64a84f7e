/*
 * Lets the user pick a financial-year pay period written as "YYYY-YYYY" and open the year-wise
 * salary details for it. The year field is stepped one year at a time by the forward and previous
 * arrows, between 2010-2011 and 2021-2022. Submit rejects an empty field with an alert; otherwise
 * it starts salaryyearwisedetails with the employee number, the chosen period and the token. The
 * employee number and token both come from the host activity's intent, and cancel finishes that
 * host activity.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.praveen.loginapplication.R;

public class Salaryyear extends Fragment  {

    private TextView SearchSalarytxtview,Back_arrow,salary_arrow_previous,salary_arrow_forward;
    private String status="";
    private TextView cancel;
    private String payperiodbyyear="";
    private TextView submit;
    private String salempno = "";
    RequestQueue requestQueue;


    /**
     * Resets the cancel, submit and heading labels from string resources.
     */
    private void update(){

        cancel.setText(R.string.cancelbtn);
        submit.setText(R.string.submitbtn);
        SearchSalarytxtview.setText(R.string.download_salary_by_yyyy_yyyy);


    }

    public Salaryyear() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       // All views below are looked up in this inflated view, because the fragment's view does not
       // exist yet while onCreateView runs.
       final View v = inflater.inflate(R.layout.fragment_salarymmyear, container, false);

        cancel = (TextView) v.findViewById(R.id.cancel);
        submit = (TextView) v.findViewById(R.id.Submit);
        Back_arrow = (TextView)v.findViewById(R.id.arrow_back);

        salary_arrow_previous = (TextView) v.findViewById(R.id.salary_arrow_previous);
        salary_arrow_forward = (TextView) v.findViewById(R.id.salary_arrow_forward);
        SearchSalarytxtview = (TextView)v.findViewById(R.id.Salarytxtview);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishes the whole host activity, which closes every tab, not just this one.
                getActivity().finish();

            }
        });


        final EditText PayPeriod = (EditText) v.findViewById(R.id.idSearchperyear);
        PayPeriod.setGravity(Gravity.CENTER_HORIZONTAL);
        Intent i = getActivity().getIntent();
        // The employee number comes from the host intent's "string" extra. It is captured once
        // here and forwarded on submit.
        salempno = i.getStringExtra("string");




        // currentString is read once, so even though the checks are separate ifs, at most one can
        // match per click. For example, "2015-2016" becomes "2016-2017". "2021-2022", or any text
        // not in the list such as "2015", is left unchanged. The patterns contain only digits and
        // a hyphen, so matches requires the whole trimmed text to be equal.
        salary_arrow_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String currentString =  PayPeriod.getText().toString().trim();
                if (currentString.matches("2020-2021")) {
                    PayPeriod.setText("2021-2022");
                }
                if (currentString.matches("2019-2020")) {
                    PayPeriod.setText("2020-2021");
                }
                if (currentString.matches("2018-2019")) {
                    PayPeriod.setText("2019-2020");
                }
                if (currentString.matches("2017-2018")) {
                    PayPeriod.setText("2018-2019");
                }
                if (currentString.matches("2016-2017")) {
                    PayPeriod.setText("2017-2018");
                }
                if (currentString.matches("2015-2016")) {
                    PayPeriod.setText("2016-2017");
                }
                if (currentString.matches("2014-2015")) {
                    PayPeriod.setText("2015-2016");
                }
                if (currentString.matches("2013-2014")) {
                    PayPeriod.setText("2014-2015");
                }
                if (currentString.matches("2012-2013")) {
                    PayPeriod.setText("2013-2014");
                }
                if (currentString.matches("2011-2012")) {
                    PayPeriod.setText("2012-2013");
                }
                if (currentString.matches("2010-2011")) {
                    PayPeriod.setText("2011-2012");
                }
            }
        });

        // Mirrors the forward arrow. Because every check tests the snapshot and not the field,
        // setting "2020-2021" in the first branch does not trigger the next one, so "2021-2022"
        // moves back exactly one year. "2010-2011" and unlisted text stay as they are.
        salary_arrow_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String currentString =  PayPeriod.getText().toString().trim();
                if (currentString.matches("2021-2022")) {
                    PayPeriod.setText("2020-2021");
                }
                if (currentString.matches("2020-2021")) {
                    PayPeriod.setText("2019-2020");
                }
                if (currentString.matches("2019-2020")) {
                    PayPeriod.setText("2018-2019");
                }
                if (currentString.matches("2018-2019")) {
                    PayPeriod.setText("2017-2018");
                }
                if (currentString.matches("2017-2018")) {
                    PayPeriod.setText("2016-2017");
                }
                if (currentString.matches("2016-2017")) {
                    PayPeriod.setText("2015-2016");
                }
                if (currentString.matches("2015-2016")) {
                    PayPeriod.setText("2014-2015");
                }
                if (currentString.matches("2014-2015")) {
                    PayPeriod.setText("2013-2014");
                }
                if (currentString.matches("2013-2014")) {
                    PayPeriod.setText("2012-2013");
                }
                if (currentString.matches("2012-2013")) {
                    PayPeriod.setText("2011-2012");
                }
                if (currentString.matches("2011-2012")) {
                    PayPeriod.setText("2010-2011");
                }
            }
        });



        submit.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {

                Home h =  new Home();
                h.getlang();

        // The text is taken as typed, without the trimming the arrows apply. Below, only emptiness
        // is checked, so any other entry is forwarded unchanged.
        payperiodbyyear = PayPeriod.getText().toString();
                Intent i = getActivity().getIntent();
                // The token is re-read from the host intent on every click instead of being stored
                // in the fragment.
                String token = i.getStringExtra("Token");

                Log.v("bbm", "hoy" + payperiodbyyear);
                // Only a zero-length field is rejected; text made of spaces passes. The alert's OK
                // button just cancels the dialog, so the user stays on this tab.
                if (PayPeriod.getText().length() == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.error);
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(R.string.please_enter_salary_search_field_YYYY)
                            .setCancelable(true)
                            .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alert11 = builder.create();
                    // Overrides the builder's setCancelable(true), so only the OK button can close
                    // this alert.
                    alert11.setCancelable(false);
                    alert11.setCanceledOnTouchOutside(false);
                    alert11.show();
                }
                else {
                    // The receiving activity reads these extras under the keys salempno,
                    // payperiodbyyear and Token.
                    Bundle bundle = new Bundle();
                    bundle.putString("salempno", salempno);
                    bundle.putString("payperiodbyyear", payperiodbyyear);
                    bundle.putString("Token",token);
                    Intent intent = new Intent(getActivity(), salaryyearwisedetails.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });



        return v;
    }

}
