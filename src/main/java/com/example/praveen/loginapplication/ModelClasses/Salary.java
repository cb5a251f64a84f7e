/*
 * A screen where the user picks a pay period in YYYYMM form and asks the server for that month's
 * salary record. The host activity's intent supplies the employee number, token, image id, email
 * and the latest available period (used as the starting text and as the upper limit when stepping
 * the year). Arrow views step the year or month part of the text. Submit checks the length and
 * calls salary_details, which posts the request through the shared Volley queue. On success it
 * copies the reply into a Bundle and opens Salarydetails; on a failure or a rejected token it
 * shows a dialog, and most of these dialogs end the host activity.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import app.api.UrlMapper;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment hosted by an activity whose launch intent carries the extras read in onCreateView and
 * salary_details, so it depends on getActivity() returning that activity.
 */
public class Salary extends Fragment {
    private EditText PayPeriod;

    private TextView arrowyyyytop,arrowyyyybelow;
    private TextView arrowmmtop,arrowmmbelow;
    private TextView submit;
    private TextView cancel;
   private TextView SearchSalarytxtview;
    private TextView Back_arrow;
    RequestQueue requestQueue;

    /**
     * These string fields are only written by the success branch of the response listener, except
     * email, which onCreateView copies from the intent. They are then forwarded to Salarydetails.
     */
    private String status="",payperiodbyyearmm="", accountnumber="", Employeename="", Designation="", Deptartment="", BillUnit="", GradePay="", email="";
    private String payrate="", salempno="", paylevel="", paydays="", gross="", deductions="", netpay="", paymode="", bank="", ifscCode="";
    Locale locale1 = Locale.ENGLISH;
    /**
     * Year part saved by both month arrows on each click. It is overwritten before use every time,
     * so no value carries over between clicks.
     */
    private  String payyear="";

    /**
     * Shows a modal progress dialog, reads the employee number, token and image id from the host
     * intent, and builds the JSON body. It then queues the request, so the result arrives later in
     * one of the two listeners. Both listeners dismiss the dialog first.
     */
    private void salary_details() {

        final ProgressDialog progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading ));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The language is read once here and captured by the listener. Only the exact value "hi"
        // selects the Hindi department text; any other value, including other languages, uses
        // "dept".
        Home home =new Home();
        final String lang =home.getlang() ;

        Bundle extras = getActivity().getIntent().getExtras();
        salempno = getActivity().getIntent().getStringExtra("string");
        String Token = getActivity().getIntent().getStringExtra("Token");
        // Bundle.getInt returns 0 when "ImageID" is absent, so 0 is forwarded in that case. The
        // value is boxed so the anonymous listener can capture it.
        final Integer Imagevalue = extras.getInt("ImageID");

        // The text is sent exactly as typed. Submit only checks that it has more than five
        // characters, so "20240" is rejected but "2024051" would be posted unchanged.
        payperiodbyyearmm = PayPeriod.getText().toString();

        JSONObject jo_sal_get_sal_period = new JSONObject();
        // A failing put is only printed. The request is still sent with whatever keys were added
        // before the failure.
        try
        {
            jo_sal_get_sal_period.put("empno", salempno);
            jo_sal_get_sal_period.put("payperiod",payperiodbyyearmm);
            jo_sal_get_sal_period.put("token",Token);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        String base_url=UrlMapper.resolveUrl("sal_get_sal_period");
        Log.v("tag","*****" +base_url);


        // With a non-null body, this Volley constructor issues a POST and parses the reply as a
        // JSONObject. Both callbacks run on the main thread, which is why they can touch dialogs
        // directly.
        JsonObjectRequest jsonOblect_sal_get_sal_period = new JsonObjectRequest(base_url, jo_sal_get_sal_period,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissing before any parsing ensures the spinner closes even when a
                        // getString below throws.
                        progressDialog.dismiss();

                        try
                        {
                            // A missing "tokenStatus" key throws JSONException, which leads to the
                            // toast in the catch block rather than to the unauthorized dialog.
                            if (response.getString("tokenStatus").equals("1"))
                            {
                                status=response.getString("status");

                                Log.v("tag","*****"+ response);

                                accountnumber = response.getString("empname");

                                Log.v("EBSB", "GGG"+accountnumber);

                                // "1" means data was found and "0" means no salary for the period.
                                // Any other status value shows nothing, because the progress
                                // dialog is already gone.
                                if (status.equals("1"))
                                {
                                    // Each getString throws if its key is missing. One absent
                                    // field therefore aborts the whole branch before the Bundle is
                                    // built, and the user sees only the toast.
                                    Employeename = response.getString("empname");
                                    Designation = response.getString("desg");
                                    if(lang.equals("hi")){
                                        Deptartment = response.getString("deptHindiDesc");
                                    }
                                    else
                                    {
                                        Deptartment = response.getString("dept");
                                    }

                                    BillUnit = response.getString("budesc");
                                    GradePay = response.getString("gradepay");
                                    payrate = response.getString("payrate");
                                    paylevel = response.getString("pc7_LEVEL");
                                    paydays = response.getString("paydays");
                                    gross = response.getString("grosspay");
                                    deductions = response.getString("totdeduction");
                                    netpay = response.getString("netpay");
                                    paymode = response.getString("paymode");
                                    bank = response.getString("bank");
                                    accountnumber = response.getString("accountno");
                                    ifscCode = response.getString("ifscCode");

                                    String ticketno= response.getString("ticketNo");

                                    // The keys below are the extra names under which Salarydetails
                                    // receives these values, so renaming a key changes what that
                                    // activity gets. The payperiod and Token values are the ones
                                    // that were sent, not values from the reply.
                                    Bundle basket =new Bundle();
                                    basket.putString("name", Employeename);
                                    basket.putString("design", Designation);
                                    basket.putString("dept", Deptartment);
                                    basket.putString("bill", BillUnit);
                                    basket.putString("gradepay", GradePay);
                                    basket.putString("payrate", payrate);
                                    basket.putString("paylevel", paylevel);
                                    basket.putString("pay", paydays);
                                    basket.putString("gro", gross);
                                    basket.putString("ded", deductions);
                                    basket.putString("net", netpay);
                                    basket.putString("paymod", paymode);
                                    basket.putString("bank", bank);
                                    basket.putString("ifsc", ifscCode);
                                    basket.putString("acc",accountnumber);
                                    basket.putString("payperiodbyyear",payperiodbyyearmm);
                                    basket.putString("EmployeeNo",salempno);
                                    basket.putString("Token",Token);
                                    basket.putInt("ImageID", Imagevalue);
                                    basket.putString("ticketno",ticketno);
                                    basket.putString("email", email);

                                    Intent i = new Intent(getActivity(),Salarydetails.class);

                                    i.putExtras(basket);
                                    startActivity(i);

                                }
                                else if (status.equals("0"))
                                {

                                    // The dialog cannot be dismissed by back or an outside touch.
                                    // Its only button finishes the host activity, so "not found"
                                    // leaves the salary screen entirely.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setIcon(R.drawable.error);
                                    builder.setMessage(R.string.salary_data_not_found)
                                            .setTitle(R.string.not_found);

                                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            getActivity().finish();

                                        }

                                    });

                                    AlertDialog alert = builder.create();
                                    alert.setCancelable(false);
                                    alert.setCanceledOnTouchOutside(false);
                                    alert.show();
                                }

                            }
                            else
                            {
                                // The builder's setCancelable(true) is overridden by the
                                // alert1.setCancelable(false) call on the created dialog. Only the
                                // "ok" button closes it, and that button finishes the host
                                // activity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access").setCancelable(true).
                                        setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getActivity().finish();
                                            }
                                        });

                                AlertDialog alert1 = builder.create();
                                alert1.setCancelable(false);
                                alert1.setCanceledOnTouchOutside(false);
                                alert1.show();
                            }

                        }
                        catch (JSONException e)
                        {
                            // Reached for any missing or mistyped key in the reply. The user stays
                            // on this screen and can submit again.
                            e.printStackTrace();
                            Toast.makeText(getActivity(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Volley calls this for network failures, timeouts and non-success HTTP
                        // replies. No JSON from the server is examined.
                        progressDialog.dismiss();


                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.error);
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.failed_to_get_connection);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling the dialog before finishing closes it cleanly while
                                // the activity tears down.
                                dialog.cancel();
                                getActivity().finish();

                            }
                        });
                        AlertDialog alert1 = builder.create();
                        alert1.setCancelable(false);
                        alert1.setCanceledOnTouchOutside(false);
                        alert1.show();
                    }

                });
        // Tagging with this fragment lets onDestroy cancel exactly the requests it started. A
        // cancelled Volley request delivers neither callback, so no dialog is built on a destroyed
        // screen.
        jsonOblect_sal_get_sal_period.setTag(this);
        MySingleton.getInstances(getActivity()).addToRequestque(jsonOblect_sal_get_sal_period);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This drops any salary request still in flight when the fragment is destroyed.
        MySingleton.getInstances(getActivity()).getRequestQueue().cancelAll(this);
    }

    /**
     * Reloads the text of the cancel, submit and heading views from resources. Those fields are
     * assigned in onCreateView, so this only works after that has run.
     */
    private void update()
    {
        cancel.setText(R.string.cancelbtn);
        submit.setText(R.string.submitbtn);
        SearchSalarytxtview.setText(R.string.search_salary);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_salary, container, false);

        cancel = (TextView) view.findViewById(R.id.cancel);
        submit = (TextView) view.findViewById(R.id.Submit);
        PayPeriod = (EditText) view.findViewById(R.id.idSearch);
        arrowyyyytop = (TextView) view.findViewById(R.id.arrow_top);
        arrowyyyybelow = (TextView) view.findViewById(R.id.arrow_below);
        arrowmmtop = (TextView) view.findViewById(R.id.arrowright_top);
        arrowmmbelow = (TextView) view.findViewById(R.id.arrowright_below);

        PayPeriod.setGravity(Gravity.CENTER_HORIZONTAL);

        // Uses the application context so the shared queue does not hold on to this activity.
        requestQueue = MySingleton.getInstances(getActivity().getApplicationContext()).getRequestQueue();

        // "latest1" is both the initial text and the upper limit checked by the year-up arrow. If
        // it is null, the field starts empty and that arrow's comparison throws inside its empty
        // catch, so the text stays unchanged.
        String salary_date= getActivity().getIntent().getStringExtra("latest1");

        email = getActivity().getIntent().getStringExtra("email");

        PayPeriod.setText(salary_date);

        Back_arrow = (TextView) view.findViewById(R.id.arrow_back);
        SearchSalarytxtview = (TextView) view.findViewById(R.id.Salarytxtview);

        // This replaces the process-wide default handler for every thread, and it is set again
        // each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new MyThreadUncaughtExceptionHandler());

        // Pay period is YYYYMM; the arrows step the year or the month part
        arrowyyyytop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try
                {
                    // The trimmed length is checked, but the substrings are taken from the raw
                    // text. Raw length is at least six whenever the trimmed length is six, so
                    // substring(4, 6) cannot go out of range.
                    if(PayPeriod.getText().toString().trim().length()==6)
                    {

                        // year and month are captured once before any setText. Every following
                        // independent if tests these originals, so the chain behaves like a switch
                        // and at most one new value results.
                        final String year = PayPeriod.getText().toString().substring(0, 4);
                        final String month = PayPeriod.getText().toString().substring(4, 6);

                        // from 2022 on, up to the portal's latest pay period
                        if (year.matches("20\\d\\d") && year.compareTo("2022") >= 0 && ((Integer.parseInt(year) + 1) + month).compareTo(salary_date) <= 0)
                        {
                            // An int plus a String concatenates, e.g. year "2023", month "05"
                            // gives 2024 + "05" = "202405". With latest "202407", "202405" <=
                            // "202407" is true, so the text advances. With latest "202403" the
                            // comparison fails, so nothing changes. The string comparison is valid
                            // because both values are six digits.
                            PayPeriod.setText((Integer.parseInt(year) + 1) + month);
                        }
                        // From 2011 to 2021 the year steps by one with no check against the latest
                        // period, so 2021 always moves to 2022. Years before 2011, or text not
                        // starting with "20", are left as typed.
                        if (year.matches("2011"))
                        {
                            PayPeriod.setText("2012"+month);
                        }
                        if (year.matches("2012"))
                        {
                            PayPeriod.setText("2013"+month);
                        }
                        if (year.matches("2013"))
                        {
                            PayPeriod.setText("2014"+month);
                        }
                        if (year.matches("2014"))
                        {
                            PayPeriod.setText("2015"+month);
                        }
                        if (year.matches("2015"))
                        {
                            PayPeriod.setText("2016"+month);
                        }
                        if (year.matches("2016"))
                        {
                            PayPeriod.setText("2017"+month);
                        }
                        if (year.matches("2017"))
                        {
                            PayPeriod.setText("2018"+month);
                        }
                        if (year.matches("2018"))
                        {
                            PayPeriod.setText("2019"+month);
                        }
                        if (year.matches("2019"))
                        {
                            PayPeriod.setText("2020"+month);
                        }
                        if (year.matches("2020"))
                        {
                            PayPeriod.setText("2021"+month);
                        }
                        if (year.matches("2021"))
                        {
                            PayPeriod.setText("2022"+month);
                        }
                    }
                    else
                    {
                        // Any text whose trimmed length is not six produces this error. The OK
                        // button only closes the dialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.please_enter_valid_YYYYMM)
                                .setTitle(R.string.error);
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                    }
                }
                catch (Exception e){}
            }
        });

        arrowyyyybelow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                try
                {
                    if(PayPeriod.getText().toString().trim().length()==6)
                    {

                        final String year = PayPeriod.getText().toString().substring(0, 4);
                        final String month = PayPeriod.getText().toString().substring(4, 6);

                        // Any "20xx" year above 2022 steps down with no lower check, e.g. "202401"
                        // becomes "202301". Because year is still "2023" afterwards, the "2022"
                        // test below does not fire again.
                        if (year.matches("20\\d\\d") && year.compareTo("2022") > 0)
                        {
                            PayPeriod.setText((Integer.parseInt(year) - 1) + month);
                        }
                        // From 2022 down to 2012 the year steps down by one. The repeated 2019 and
                        // 2018 tests only set the same text again, and 2011 or earlier is left
                        // unchanged, so 2011 is the lowest year reachable with this arrow.
                        if (year.matches("2022"))
                        {
                            PayPeriod.setText("2021"+month);
                        }
                        if (year.matches("2021"))
                        {
                            PayPeriod.setText("2020"+month);
                        }
                        if (year.matches("2020"))
                        {
                            PayPeriod.setText("2019"+month);
                        }
                        if (year.matches("2019"))
                        {
                            PayPeriod.setText("2018"+month);
                        }
                        if (year.matches("2018"))
                        {
                            PayPeriod.setText("2017"+month);
                        }
                        if (year.matches("2019"))
                        {
                            PayPeriod.setText("2018"+month);
                        }
                        if (year.matches("2018"))
                        {
                            PayPeriod.setText("2017"+month);
                        }
                        if (year.matches("2017"))
                        {
                            PayPeriod.setText("2016"+month);
                        }
                        if (year.matches("2016"))
                        {
                            PayPeriod.setText("2015"+month);
                        }
                        if (year.matches("2015"))
                        {
                            PayPeriod.setText("2014"+month);
                        }
                        if (year.matches("2014"))
                        {
                            PayPeriod.setText("2013"+month);
                        }
                        if (year.matches("2013"))
                        {
                            PayPeriod.setText("2012"+month);
                        }
                        if (year.matches("2012"))
                        {
                            PayPeriod.setText("2011"+month);
                        }
                    }

                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setIcon(R.drawable.error);
                        builder.setMessage(R.string.please_enter_valid_YYYYMM)
                                .setTitle(getString(R.string.error));
                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();

                    }
                }catch (Exception e){}
            }
        });

        arrowmmtop.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // This arrow has no try/catch. The length check alone guards the substrings.
                if(PayPeriod.getText().toString().trim().length()==6)
                {

                    final String month = PayPeriod.getText().toString().substring(4, 6);
                    payyear = PayPeriod.getText().toString().substring(0,4);

                    // Months 01 to 11 advance by one within the same year. "12" is left unchanged
                    // rather than rolling into January of the next year, and the latest period is
                    // not checked here, so a month later than it can be reached.
                    if (month.matches("01"))
                    {
                        PayPeriod.setText(payyear+"02");
                    }
                    if (month.matches("02"))
                    {
                        PayPeriod.setText(payyear+"03");
                    }
                    if (month.matches("03"))
                    {
                        PayPeriod.setText(payyear+"04");
                    }
                    if (month.matches("04"))
                    {
                        PayPeriod.setText(payyear+"05");
                    }
                    if (month.matches("05"))
                    {
                        PayPeriod.setText(payyear+"06");
                    }
                    if (month.matches("06"))
                    {
                        PayPeriod.setText(payyear+"07");
                    }
                    if (month.matches("07"))
                    {
                        PayPeriod.setText(payyear+"08");
                    }
                    if (month.matches("08"))
                    {
                        PayPeriod.setText(payyear+"09");
                    }
                    if (month.matches("09"))
                    {
                        PayPeriod.setText(payyear+"10");
                    }
                    if (month.matches("10"))
                    {
                        PayPeriod.setText(payyear+"11");
                    }
                    if (month.matches("11"))
                    {
                        PayPeriod.setText(payyear+"12");
                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(getString(R.string.please_enter_valid_YYYYMM))
                            .setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            }
        });

        arrowmmbelow.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if(PayPeriod.getText().toString().trim().length()==6)
                {
                    final String month = PayPeriod.getText().toString().substring(4, 6);
                    payyear = PayPeriod.getText().toString().substring(0,4);

                    // Months 12 down to 02 step back by one. "01" has no test and stays as is, so
                    // the year never changes from this arrow.
                    if (month.matches("12"))
                    {
                        PayPeriod.setText(payyear+"11");
                    }
                    if (month.matches("11"))
                    {
                        PayPeriod.setText(payyear+"10");
                    }
                    if (month.matches("10"))
                    {
                        PayPeriod.setText(payyear+"09");
                    }
                    if (month.matches("09"))
                    {
                        PayPeriod.setText(payyear+"08");
                    }
                    if (month.matches("08"))
                    {
                        PayPeriod.setText(payyear+"07");
                    }
                    if (month.matches("07"))
                    {
                        PayPeriod.setText(payyear+"06");
                    }
                    if (month.matches("06"))
                    {
                        PayPeriod.setText(payyear+"05");
                    }
                    if (month.matches("05"))
                    {
                        PayPeriod.setText(payyear+"04");
                    }
                    if (month.matches("04"))
                    {
                        PayPeriod.setText(payyear+"03");
                    }
                    if (month.matches("03"))
                    {
                        PayPeriod.setText(payyear+"02");
                    }
                    if (month.matches("02"))
                    {
                        PayPeriod.setText(payyear+"01");
                    }
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(getString(R.string.please_enter_valid_YYYYMM))
                            .setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            }
        });

        // Finishes the host activity, not just this fragment.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });



        submit.setOnClickListener(new View.OnClickListener() {
            // These fields are set when the listener is created, not at each click.
            Home home =new Home();
            final String lang =home.getlang() ;
            @Override
            public void onClick(View v) {
                // The two ifs are independent. Empty text shows this toast and then also falls
                // into the length check below, which shows the error dialog.
                if (PayPeriod.getText().length() == 0) {
                    Toast.makeText(getActivity(), R.string.please_enter_salary_search_field, Toast.LENGTH_LONG).show();
                }
                // Only the untrimmed length is checked, with no digit or month validation. Text of
                // six or more characters, such as "2024AB", reaches salary_details and is left for
                // the server to reject.
                if (PayPeriod.getText().length() <= 5) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setIcon(R.drawable.error);
                    builder.setMessage(getString(R.string.please_enter_valid_YYYYMM))
                            .setTitle(R.string.error);
                    builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.setCancelable(false);
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                } else
                {

                    {
                        salary_details();
                    }

                }

            }
        });

        return  view;
    }
}
