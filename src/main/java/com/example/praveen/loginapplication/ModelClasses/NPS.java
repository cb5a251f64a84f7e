/*
 * Screen where the user picks a financial year as text in the form YYYY-YYYY and submits it to
 * open the pension ledger. The arrow buttons step the year field one year back or forward within a
 * fixed list, and the submit button refuses only an empty field. On submit, ppf_details packs the
 * employee number and token from the launching intent, plus the year from the field, into extras
 * for NationalPensionScheme. Nothing is opened when the launching intent's EmpType is exactly PF.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.example.praveen.loginapplication.R;

public class NPS extends AppCompatActivity {

    private EditText Payyear;
    private TextView submit;
    RequestQueue requestQueue;

    private TextView Back_arrow;

    /**
     * Employee number and token are read from the intent on each submit, so these fields hold the
     * values of the latest submit only.
     */
    private String salempno = "";
    private String financialyear = "";

    /**
     * Set once in onCreate from the intent's EmpType extra; ppf_details checks it to decide
     * whether to open the ledger.
     */
    private String EmpType;

    private String latestfinancialyear = "";

    private TextView salary_arrow_previous, salary_arrow_forward, cancel,finyear;
    private String Token = "";




    /**
     * Collects the values for the ledger request and starts the ledger screen. The employee number
     * comes from the intent extra keyed string and the token from Token. The year is whatever text
     * is in the field, unchecked beyond being non-empty. matches needs the whole string to be PF,
     * so a type such as PF-X still opens the ledger; for PF the method returns without any
     * feedback.
     */
    private void ppf_details() {

        salempno = getIntent().getStringExtra("string");

        Token = getIntent().getStringExtra("Token");

        financialyear = Payyear.getText().toString();

        if (EmpType.matches("PF")) {


        } else {

            salempno = getIntent().getStringExtra("string");

            Token = getIntent().getStringExtra("Token");

            financialyear = Payyear.getText().toString();
            // The bundle keys empno, finyear and token are the ones NationalPensionScheme reads
            // back, so renaming one here needs the same change there.
            Bundle bundle = new Bundle();
            bundle.putString("empno", salempno);

            bundle.putString("finyear", financialyear);

            bundle.putString("token", Token);


            Intent intent = new Intent(NPS.this, NationalPensionScheme.class);

            intent.putExtras(bundle);


            startActivity(intent);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps);
        cancel = (TextView) findViewById(R.id.cancel);
        submit = (TextView) findViewById(R.id.Submit);
        Payyear = (EditText) findViewById(R.id.npsidSearch);
        Back_arrow = (TextView) findViewById(R.id.arrow_back);
        finyear=(TextView) findViewById(R.id.financialyear);


        finyear.setGravity(Gravity.CENTER_HORIZONTAL);
        Payyear.setGravity(Gravity.CENTER_HORIZONTAL);


        salary_arrow_previous = (TextView) findViewById(R.id.salary_arrow_previous);
        salary_arrow_forward = (TextView) findViewById(R.id.salary_arrow_forward);
        requestQueue = MySingleton.getInstances(getApplicationContext()).getRequestQueue();

        // Read before any listener can run, because ppf_details calls matches on it at submit
        // time.
        EmpType = getIntent().getStringExtra("EmpType");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                finish();
            }
        });

        Back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                finish();
            }
        });

        salary_arrow_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is checked on the raw text but the year is compared after trim, so only
                // an exact nine-character year such as 2019-2020 can step; other nine-character
                // text changes nothing and shows no dialog.
                int length = Payyear.getText().length();

                if (length == 9) {

                    // year is taken once before the tests, so after one setText the later tests
                    // still compare the old value and the year moves one step only: 2019-2020
                    // becomes 2020-2021 and stops. The list ends at 2021-2022, so moving forward
                    // from there leaves the field unchanged.
                    String year = Payyear.getText().toString().trim();


                    if (year.matches("2020-2021")) {

                        Payyear.setText("2021-2022");

                    } if (year.matches("2019-2020")) {

                        Payyear.setText("2020-2021");

                    }

                    if (year.matches("2018-2019")) {

                        Payyear.setText("2019-2020");

                    }

                    if (year.matches("2017-2018")) {

                        Payyear.setText("2018-2019");

                    }

                    if (year.matches("2016-2017")) {

                        Payyear.setText("2017-2018");

                    }

                    if (year.matches("2015-2016")) {

                        Payyear.setText("2016-2017");

                    }

                    if (year.matches("2014-2015")) {

                        Payyear.setText("2015-2016");

                    }

                    if (year.matches("2013-2014")) {

                        Payyear.setText("2014-2015");

                    }

                    if (year.matches("2012-2013")) {

                        Payyear.setText("2013-2014");

                    }

                    if (year.matches("2011-2012")) {

                        Payyear.setText("2012-2013");

                    }

                    if (year.matches("2010-2011")) {

                        Payyear.setText("2011-2012");

                    }
                } else {
                    // Shown when the field is not exactly nine characters long, e.g. empty or
                    // 2019-20.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NPS.this);
                    //  set icon
                    alertDialog.setIcon(R.drawable.error);
                    //  set message and title
                    alertDialog.setMessage(R.string.please_enter_valid_YYYY_YYYY).setTitle(R.string.error);
                    //  set ok button
                    alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    //  create alert dialog
                    AlertDialog alertDialog1 = alertDialog.create();
                    //  show alert dialog
                    alertDialog1.setCancelable(false);
                    // The dialog cannot be closed by back or by touching outside; the empty OK
                    // listener is enough because a click on an AlertDialog button closes it.
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                }


            }
        });


        salary_arrow_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int length = Payyear.getText().length();

                // Same nine-character rule as the forward arrow; here 2010-2011 is the lowest
                // year, so stepping back from it leaves the field unchanged.
                if (length == 9) {

                    String year = Payyear.getText().toString().trim();


                    // As with forward, each test compares the value read before any change, so
                    // 2020-2021 becomes 2019-2020 and the later 2019-2020 test does not move it
                    // again.
                    if (year.matches("2021-2022")) {

                        Payyear.setText("2020-2021");

                    }

                    if (year.matches("2020-2021")) {

                        Payyear.setText("2019-2020");

                    }

                    if (year.matches("2019-2020")) {

                        Payyear.setText("2018-2019");

                    }


                    if (year.matches("2018-2019")) {

                        Payyear.setText("2017-2018");

                    }

                    if (year.matches("2017-2018")) {

                        Payyear.setText("2016-2017");

                    }

                    if (year.matches("2016-2017")) {

                        Payyear.setText("2015-2016");

                    }

                    if (year.matches("2015-2016")) {

                        Payyear.setText("2014-2015");

                    }

                    if (year.matches("2014-2015")) {

                        Payyear.setText("2013-2014");

                    }

                    if (year.matches("2013-2014")) {

                        Payyear.setText("2012-2013");

                    }

                    if (year.matches("2012-2013")) {

                        Payyear.setText("2011-2012");

                    }

                    if (year.matches("2011-2012")) {

                        Payyear.setText("2010-2011");

                    }
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(NPS.this);
                    //  set icon
                    alertDialog.setIcon(R.drawable.error);
                    //  set message and title
                    alertDialog.setMessage(R.string.please_enter_valid_YYYY_YYYY).setTitle(R.string.error);
                    //  set ok button
                    alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    //  create alert dialog
                    AlertDialog alertDialog1 = alertDialog.create();
                    //  show alert dialog
                    alertDialog1.setCancelable(false);
                    alertDialog1.setCanceledOnTouchOutside(false);
                    alertDialog1.show();
                }

            }
        });


        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is refused here; a partly typed year such as 2019 is passed
                // to ppf_details as it is.
                if (Payyear.getText().length() == 0) {

                    Toast.makeText(getApplicationContext(), R.string.please_enter_financial_year, Toast.LENGTH_LONG).show();
                } else {

                    ppf_details();
                }
            }
        });
    }


}
