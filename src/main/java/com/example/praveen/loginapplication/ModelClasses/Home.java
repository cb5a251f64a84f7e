/*
 * Runs the signed-in employee's home screen. onCreate fills the header, photo and greeting from a
 * login or image-update data bean, chosen by the ImageID extra, applies the saved language, and
 * wires each card and drawer entry either to an activity or to a server call. The bio-data,
 * salary, pension and PF-application cards, the recent-activities dialog and logout post JSON
 * through a Volley JsonObjectRequest queued via MySingleton, and act only when the reply's token
 * status is "1". Any other status shows an unauthorized-access alert whose OK finishes Home. The
 * language lives in a private SharedPreferences file reached through static fields, so initViews
 * must run before loadLocale, saveLocale or the menu callbacks touch them. Fields such as
 * Salaryempnumber, Token, email and lang are shared state that the listeners read when they fire,
 * not when they are created.
 */
package com.example.praveen.loginapplication.ModelClasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.praveen.loginapplication.DataBean.ImageUpdationDataBean;
import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.DataBean.NotificationListItem;
import com.example.praveen.loginapplication.R;

import app.api.UrlMapper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    private static final String LANG_NAME = "mypreference";
    /**
     * Key under which the chosen language code is stored. The codes this class itself writes are
     * "en" and "hi". It is written by saveLocale and read by loadLocale, getlang, recentactivities
     * and onPrepareOptionsMenu.
     */
    private static final String Locale_KeyValue = "Saved Locale";
    /**
     * Name of the private preferences file that initViews opens each time the activity is created.
     */
    private static final String Locale_Preference = "Locale Preference";
    /**
     * Static, so every Home instance and the static saveLocale share one preferences object and
     * one editor. Both stay null until initViews has run in some instance, and saveLocale
     * dereferences editor directly.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private TextView EmployeeName,EmployeeNumber,welcome,EmpNum,Biodata,EmpSalary,EmpPPF,EmpIncome,provisional,loansadvances,leave,family,pensionretire,pensionbenefits,indianrailways,railwayemployeeselfservice,pf_entry_details;
    private ActionBarDrawerToggle toggle;
    private RecyclerView Notificationrecyclerview;
    private RecyclerView.Adapter adapter;
    private FloatingActionButton fab;
    private RelativeLayout notification;
    /**
     * Employee number copied from the EmployeeNumber TextView in onCreate. It is sent as "empno"
     * in every request body and as the "string" extra to most detail screens.
     */
    private String Salaryempnumber = "";
    private String Employeename = "";
    private String Employeedob = "";
    private String Employeepan = "";
    private String Employeemobile = "";
    private String Employeeemail ="";
    private String Employeebill = "";
    private String Employeedesign = "";
    private String Employeedept = "";
    private String Employeedoa = "";
    private String Employeedor = "";
    private String Employeestn = "";
    private String Employeepayrate = "";
    private String Employeegrade = "";
    private String Employeelevel = "";
    private String Employeebank = "";
    private String Employeeaccount = "";
    private String EmployeeIfsc = "";
    /**
     * Base64 text of the employee photo taken from the data bean. onCreate decodes it for both
     * image views, and the photo menu entry writes it back into ImageUpdationDataBean.
     */
    private String imagestring = "";
    private String financialyear = "";
    /**
     * Set from the bean in onCreate, then overwritten by the Email value of a successful
     * recent-activities reply. Whatever it holds when a card is tapped is what goes to the PF
     * entry, income-tax and salary screens.
     */
    private String email = "";
    /**
     * User ID from the bean. Unlike the card calls, the recent-activities and logout requests
     * identify the user by this value, and it is also passed to the drawer's update screens.
     */
    private String UserID = "";
    /**
     * Exactly "PF" selects the provident-fund label and screen; any other non-null value selects
     * NPS. A null value means onCreate wires none of the card listeners.
     */
    private String EmpType = "";
    private String aadhaar_number = "";
    private List<NotificationListItem> listitems;
    private ImageView ivImageFromUrl;
    /**
     * Boxed value of the ImageID extra. 1 makes onCreate read its session from
     * ImageUpdationDataBean; any other value, including the 0 that getInt returns when the extra
     * is missing, uses LoginDetailsDataBean.
     */
    private Integer Imagevalue;
    private ImageView npsimagelogo;
    // Recent Online Activities
    private TextView useriddetails,registrationdetails,mobileNumberdetails,EmailIDdetails,lastpasswordchangedondetails,lastlogoutdetails;
    private String registrationdate = "";
    private String mobileno = "";
    private String pwdchangeddate = "",lastlogout = "";
    //---------------------------------------------------------------------------------------------------------
    private String lang = "";
    /**
     * Holds the OTP extra. It is non-null only when the launching intent carried one, and only
     * then does onCreate show the credentials dialog.
     */
    private String OTP = "";
    /**
     * Status of the last recent-activities reply: "1" fills the detail rows and "0" shows an
     * error. Other values leave the rows as they are.
     */
    private String result = "";
    private String prannumber ="";
    private String fathername ="";
    private String dateofincr = "";
    private String au_rly = "";
    private String au_rly_code = "";
    private String pay = "";
    /**
     * Session token sent with every server call. The server echoes its validity as TokenStatus or
     * tokenStatus, depending on the endpoint.
     */
    private String Token = "";
    private String Empname = "";
    /**
     * birthdayFlag "1" swaps the welcome row for the birthday row. Which message is shown depends
     * on lang at the moment onCreate checks it.
     */
    private String VersionId = "",birthdayFlag = "",birthdayMessageEnglish = "",birthdayMessageHindi = "";
    /**
     * Text that onCreate parses as an integer; only 11 suppresses the bottom sheet. Both values
     * are copied back into ImageUpdationDataBean by the photo menu entry.
     */
    private String alokversioncode = "",alokversionname = "";
    /**
     * Exactly one of these two rows is meant to be visible, depending on birthdayFlag.
     */
    private TableRow happybirthdaymessage,welcomemessage;
    private TextView happybirthday;

    /**
     * Must run before loadLocale. It opens the preferences that loadLocale reads and binds the
     * TextViews that updateTexts relabels when changeLocale runs.
     */
    private void initViews()
    {

        // Reopening on every onCreate refreshes the static handles for the current activity.
        // saveLocale and any other instance then reuse these same objects.
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        welcome = (TextView)findViewById(R.id.idWelcome);
        EmpNum = (TextView)findViewById(R.id.EmpNo);
        Biodata = (TextView)findViewById(R.id.idbio);
        EmpSalary = (TextView)findViewById(R.id.sal);
        EmpPPF = (TextView)findViewById(R.id.ppf);
        EmpIncome = (TextView)findViewById(R.id.income);
        provisional = (TextView)findViewById(R.id.dataprovisional);
        railwayemployeeselfservice = (TextView)findViewById(R.id.ress);
        indianrailways = (TextView)findViewById(R.id.header1);
        loansadvances = (TextView)findViewById(R.id.loansadvances);
        leave = (TextView)findViewById(R.id.leave);
        family = (TextView)findViewById(R.id.family);
        pensionretire = (TextView)findViewById(R.id.pensionretire);
        pensionbenefits = (TextView)findViewById(R.id.pensionbenefits);
        pf_entry_details = (TextView)findViewById(R.id.pf_entry_details);
    }

    /**
     * Reports the employee number and token to the notification endpoint. The reply is only logged
     * and a failure is silently dropped, so nothing on screen depends on the result. It runs from
     * onCreate and again after each language switch.
     */
    private void notificationcount(){
        JSONObject lModelcount = new JSONObject();
        try {
            lModelcount.put("empno", Salaryempnumber);
            lModelcount.put("token", Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lUrlNotifyJson = UrlMapper.resolveUrl("notifiy_url");
        Log.v("tag", "*****" + lUrlNotifyJson );

        // Because the JSON body is non-null, this Volley constructor sends the request as a POST
        // with that body.
        final JsonObjectRequest notifyRequest = new JsonObjectRequest(lUrlNotifyJson, lModelcount,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Queued requests run asynchronously. Volley delivers both listeners on the main thread by
        // default, which is why the listeners in this class can update views and show dialogs
        // directly.
        MySingleton.getInstances(Home.this).addToRequestque(notifyRequest);

    }
    /**
     * Asks the server whether the session may open the PF application entry screen. A progress
     * dialog covers the wait; a valid token opens PFApplicationEntry, and anything else ends with
     * a dialog whose OK finishes Home.
     */
    private void pfApplicationformCheck()
    {
        // Touches outside the progress dialog do not close it. The response listener dismisses it
        // once the status is read, and the error listener dismisses it before showing its alert.
        final ProgressDialog progressDialog = new ProgressDialog(this,
                R.style.MyAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        JSONObject lModel = new JSONObject();
        try {
            lModel.put("empno", Salaryempnumber);
            lModel.put("token",Token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String lUrlPfCheckJson = UrlMapper.resolveUrl("pf_withdrwl_chk");
        Log.v("tag", "*****" + lUrlPfCheckJson);

        final JsonObjectRequest pfCheckRequest = new JsonObjectRequest(lUrlPfCheckJson, lModel,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);

                        try {
                            // This endpoint spells the key tokenStatus in lower camel case, while
                            // the bio-data, salary, recent-activity and logout replies use
                            // TokenStatus. getString throws JSONException for a missing key, and
                            // the catch below only logs it.
                            String str_status = response.getString("tokenStatus");
                            progressDialog.dismiss();
                            if (str_status.equals("1")) {
                                Intent pfentry = new Intent(Home.this, PFApplicationEntry.class);
                                // appStatus is forwarded unread, together with the employee
                                // number, the current email and the token. The entry screen
                                // receives these under its own key names.
                                pfentry.putExtra("appstatus",response.getString("appStatus"));
                                pfentry.putExtra("empno", Salaryempnumber);
                                pfentry.putExtra("email", email);
                                pfentry.putExtra("token", Token);
                                startActivity(pfentry);
                            } else
                            {

                                // Any status other than "1", e.g. "0", counts as an invalid
                                // session. The alert cannot be closed by back or by touching
                                // outside, so OK, which finishes Home, is the only way out.
                                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access").setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error ends the same way as an invalid session: the user must
                // tap OK, which finishes Home.
                progressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                finish();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
        MySingleton.getInstances(Home.this).addToRequestque(pfCheckRequest);


    }
    // Shows the recent online activities of the user
    private void recentactivities()
    {

     // The dialog is built and shown at once, before the reply arrives. The TextView fields bound
     // below point into this dialog's inflated layout, so the response listener fills them while
     // the dialog is open, and only the user ID is set up front. Reading the saved code here also
     // refreshes lang, which the bio-data handler consults later.
     lang = sharedPreferences.getString(Locale_KeyValue, "");
        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
        builder.setTitle(R.string.my_recent_activities);
        builder.setIcon(R.drawable.time);
        LayoutInflater inflater = LayoutInflater.from(Home.this);
        // No parent is passed because the builder attaches this view as the dialog body.
        View view1 = inflater.inflate(R.layout.activity_recent_activities, null);
        builder.setView(view1);
        useriddetails = (TextView)view1.findViewById(R.id.useriddetails);
        registrationdetails = (TextView)view1.findViewById(R.id.registrationdetails);
        mobileNumberdetails = (TextView)view1.findViewById(R.id.mobileNumberdetails);
        EmailIDdetails = (TextView)view1.findViewById(R.id.EmailIDdetails);
        lastpasswordchangedondetails = (TextView)view1.findViewById(R.id.lastpasswordchangedondetails);
        lastlogoutdetails = (TextView)view1.findViewById(R.id.lastlogoutdetails);
        useriddetails.setText(UserID);
        JSONObject lModel = new JSONObject();
        try {
            // This request identifies the user by userid rather than by empno.
            lModel.put("userid", UserID);
            lModel.put("token",Token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String lUrlRecentJson = UrlMapper.resolveUrl("rec_getrec");
        Log.v("tag", "*****" + lUrlRecentJson);

        final JsonObjectRequest mCaljsonobjectrequest = new JsonObjectRequest(lUrlRecentJson,
                lModel,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("tag", "*****" + response);

                        try {

                            // Uses the capitalised TokenStatus key. Any value except "1" takes the
                            // unauthorized-access branch further down, which finishes Home.
                            String str_status = response.getString("TokenStatus");
                            if (str_status.equals("1"))
                            {
                                Log.v("GHJHGS", "cadhc"+response);

                                // The status is kept in the result field. "1" fills the five
                                // detail rows, "0" opens an error alert over this dialog, and any
                                // other value leaves the rows blank with no message.
                                result =response.getString("status");
                                Log.v("hh","jj"+result);
                                if (result.equals("1"))
                                {
                                    registrationdate = response.getString("RegistrationDate");
                                    registrationdetails.setText(registrationdate);
                                    mobileno = response.getString("MobileNo");
                                    mobileNumberdetails.setText(mobileno);
                                    // Overwrites the email field set in onCreate, so later card
                                    // clicks forward this address instead.
                                    email = response.getString("Email");
                                    EmailIDdetails.setText(email);
                                    pwdchangeddate = response.getString("PwdChangeDate");
                                    lastpasswordchangedondetails.setText(pwdchangeddate);
                                    lastlogout = response.getString("LastLogout");
                                    lastlogoutdetails.setText(lastlogout);

                                }

                                if (result.equals("0"))
                                {
                                  AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                  builder.setTitle(R.string.error);
                                  builder.setIcon(R.drawable.error);
                                  builder.setMessage(R.string.error_in_getting_recent_online_activity).setCancelable(true)
                                          .setNegativeButton("ok", new DialogInterface.OnClickListener()
                                          {
                                              @Override
                                              public void onClick(final DialogInterface dialog, int id)
                                              {
                                                // Closes only the error alert; the recent-activities
                                                // dialog underneath stays open with its rows empty.
                                                dialog.cancel();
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
                                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                builder.setTitle("Alert");
                                builder.setMessage("UnAuthorized Access").setCancelable(true)
                                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.setCanceledOnTouchOutside(false);
                                alert.show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the card handlers, a failed request here only closes its own alert and
                // keeps Home open.
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                builder.setTitle(R.string.error);
                builder.setIcon(R.drawable.error);
                builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();

            }
        });
        MySingleton.getInstances(Home.this).addToRequestque(mCaljsonobjectrequest);

        // Cancel is added after the request has been queued and only closes the dialog. A reply
        // that arrives afterwards still writes into the views of the closed dialog.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                dialog.cancel();
            }
        });
       AlertDialog dialog = builder.create();
       dialog.show();
    }

    //--------------------------------------------------------------------------------------------------------------
    public static boolean saveLocale(String lang) {
        // Uses the editor that initViews creates, so at least one Home must have been initialised
        // first. commit writes synchronously, and the method returns true whatever commit reports.
        editor.putString(Locale_KeyValue, lang);
        editor.commit();
        return true;
    }

    /**
     * Reapplies each label's string resource after updateConfiguration, so TextViews already on
     * screen switch language without recreating the activity. A label missing from this list keeps
     * its old text until the activity is rebuilt.
     */
    private void updateTexts() {

        welcome.setText(R.string.welcome);
        EmpNum.setText(R.string.employee_number);
        Biodata.setText(R.string.bio_data);
        EmpSalary.setText(R.string.salary);
        loansadvances.setText(R.string.loans_amp_advances);
        EmpIncome.setText(R.string.income_tax);
        leave.setText(R.string.leave);
        family.setText(R.string.family);
        provisional.setText(R.string.desc);
        railwayemployeeselfservice.setText(R.string.railwayemployeeselfservice);
        indianrailways.setText(R.string.indianrailways);
        pf_entry_details.setText(R.string.pf_application_entry_text);
        pensionretire.setText(R.string.retirement);
        pensionbenefits.setText(R.string.benefits);

    }

    public void changeLocale(String lang) {

        // An empty code returns before anything is saved or changed, which is what happens when no
        // language has been stored yet and loadLocale passes the default "".
        if (lang.equalsIgnoreCase(""))
            return;
        // For "hi", Locale("hi") becomes both the process default and the base context's resource
        // locale. Later getString and setText(resource) calls then resolve to the Hindi resources.
        Locale myLocale = new Locale(lang);//Set Selected Locale
        saveLocale(lang);//Save the selected locale
        Locale.setDefault(myLocale);
        // Only the locale field is set on this fresh Configuration before it is passed to
        // updateConfiguration together with the current display metrics.
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        updateTexts();//Update the text on Textviews

    }
    public String getlang()
    {
        // Reads the saved code and also refreshes the lang field. With nothing stored, the default
        // "" is returned.
        lang = sharedPreferences.getString(Locale_KeyValue, "");
        if (lang == null) {
            return "en";
        }
        Log.v("sdac","dsvvadv"+lang);

        return lang;
    }

    public void loadLocale() {

        // Called from onCreate right after initViews. It sets lang, which the birthday-message
        // choice reads a few steps later, and then reapplies the stored language; e.g. "hi" saved
        // before a recreate() gives the new instance Hindi labels.
        lang = sharedPreferences.getString(Locale_KeyValue, "");

        Log.v("sd","dsv"+lang);

        changeLocale(lang);
    }
    /**
     * Back never leaves at once. Yes calls finishAffinity, which finishes this activity and the
     * ones below it in the task that share its affinity. No only closes the prompt, and because
     * the prompt is not cancelable, back and outside touches do nothing while it is showing.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Home.this);
        alertDialogBuilder.setTitle(R.string.exit_application);
        alertDialogBuilder
                .setMessage(R.string.sure_to_exit)
                .setCancelable(false)
                .setPositiveButton(R.string.yes,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        finishAffinity();
                    }
                })

                .setNegativeButton(R.string.no,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        dialog.cancel();

                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Builds the screen in a fixed order: layout and toolbar, initViews, loadLocale, drawer,
     * session values from a bean, greeting, then photo. After that, and only when EmpType is
     * non-null, come the parsed-code check, the notification call, the OTP dialog and every card
     * listener. getExtras is used without a null check, so this activity must be started with
     * extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);
        // initViews must precede loadLocale. loadLocale reads the preferences that initViews
        // opens, and changeLocale then calls updateTexts on the views that initViews binds.
        initViews();
        loadLocale();
        notification = (RelativeLayout)findViewById(R.id.notificationlayout);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.nav_draw);
        // syncState after the listener is added makes the toolbar's drawer icon match the drawer's
        // current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // header view of the navigation drawer
        View header = navigationView.getHeaderView(0);
        // The drawer header repeats the main screen's name and photo. Both are filled further
        // down, once the bean values and the decoded bitmap exist.
        TextView tv_user_name = (TextView) header.findViewById(R.id.tv_user_name);
        ImageView imageView1 = (ImageView)header.findViewById(R.id.imageView);
        happybirthdaymessage = (TableRow)findViewById(R.id.happybirthdaymessage);
        welcomemessage = (TableRow)findViewById(R.id.welcomemessage);
        happybirthday = (TextView)findViewById(R.id.happybirthday);
        // This local CardView shadows the Biodata TextView field. Inside onCreate and its
        // listeners, Biodata means the card, while updateTexts still relabels the field.
        final CardView Biodata = (CardView)findViewById(R.id.biodata);
        final CardView SalDetails = (CardView)findViewById(R.id.salary_details);
        final CardView PPFDetails = (CardView)findViewById(R.id.ppf_details);
        final CardView INCOMEDetails = (CardView)findViewById(R.id.income_details);
        final CardView LoanDetails = (CardView)findViewById(R.id.loan_details);
        final CardView LeaveDetails = (CardView)findViewById(R.id.leave_details);
        final CardView FMLYBenefits = (CardView)findViewById(R.id.family_details);
        final CardView PensionDetails = (CardView)findViewById(R.id.pension_details);
        final CardView PFApplication = (CardView)findViewById(R.id.pfApplicationEntry);
        // Same view id as the EmpPPF field. Its label is chosen from EmpType below rather than in
        // updateTexts.
        final TextView ppfText = (TextView)findViewById(R.id.ppf);
         npsimagelogo = (ImageView) findViewById(R.id.ppfimageview);
        ivImageFromUrl = (ImageView) findViewById(R.id.Emp_image);

        EmployeeName = (TextView) findViewById(R.id.idEmpName);
        EmployeeNumber = (TextView) findViewById(R.id.idEmpNo);

        Bundle extra = getIntent().getExtras();

        // getInt returns 0 when ImageID is absent, so only an explicit 1, the value the photo menu
        // entry sends, selects the image-update bean. An intent without the extra yields 0 and
        // takes the LoginDetailsDataBean branch.
        Imagevalue = extra.getInt("ImageID");

        Log.v("Asca","AFSA"+extra.getInt("ImageID"));
        if (Imagevalue.equals(1))
        {
            // Session values come from getters on newly constructed bean instances. In this branch
            // the email and Aadhaar number come from a new LoginDetailsDataBean, while the parsed
            // code and its name come from the image bean's alok getters.
            ImageUpdationDataBean imageDAtaModel = new ImageUpdationDataBean();
            EmployeeName.setText(imageDAtaModel.getIdEmpName());
            EmployeeNumber.setText(imageDAtaModel.getIdEmpNo());
            imagestring = imageDAtaModel.getEmp_image();
            email = new LoginDetailsDataBean().getEmailID();
            aadhaar_number = new LoginDetailsDataBean().getAadhar_Number();
            Log.v("vsd","vsd"+imagestring);
            UserID = imageDAtaModel.getUserID();
            Token = imageDAtaModel.getToken();
            EmpType = imageDAtaModel.getEmpType();
            birthdayFlag = imageDAtaModel.getBirthdayFlag();
            birthdayMessageEnglish = imageDAtaModel.getBirthdayMessageEnglish();
            birthdayMessageHindi = imageDAtaModel.getBirthdayMessageHindi();
            alokversioncode = imageDAtaModel.getAlokversioncode();
            alokversionname = imageDAtaModel.getAlokversionname();


        } else
        {

            // The login branch reads every value, including email and Aadhaar, from a single
            // LoginDetailsDataBean. The parsed code and its name come from getVersionCode and
            // getVersionName.
            LoginDetailsDataBean logLoginData01 = new LoginDetailsDataBean();
            EmployeeName.setText(logLoginData01.getIdEmpName());
            EmployeeNumber.setText(logLoginData01.getIdEmpNo());
            imagestring = logLoginData01.getEmp_image();
            aadhaar_number =logLoginData01.getAadhar_Number();

            Log.v("asfasv","Asvasv"+imagestring);
            UserID = logLoginData01.getUserID();
            Token = logLoginData01.getToken();
            EmpType = logLoginData01.getEmpType();
            email = logLoginData01.getEmailID();
            birthdayFlag = logLoginData01.getBirthdayFlag();
            birthdayMessageEnglish = logLoginData01.getBirthdayMessageEnglish();
            birthdayMessageHindi = logLoginData01.getBirthdayMessageHindi();
            alokversioncode = logLoginData01.getVersionCode();
            alokversionname = logLoginData01.getVersionName();

            Log.v("vgchcvch","nvvjhvghv"+ EmpType);

        }


        // Clears any count badge on the launcher icon as soon as Home opens.
        ShortcutBadger.removeCount(Home.this);

        // A null flag shows the welcome row. "1" shows the birthday row instead and picks the
        // message by lang, which loadLocale has just set; e.g. flag "1" with "hi" saved shows
        // birthdayMessageHindi. Any other flag, such as "0", hides the birthday row and shows the
        // welcome row.
        if (birthdayFlag == null)
        {
            welcomemessage.setVisibility(View.VISIBLE);
        }
        else
        {
          if (birthdayFlag.equals("1"))
          {
            happybirthdaymessage.setVisibility(View.VISIBLE);
            welcomemessage.setVisibility(View.GONE);

            if (lang.equals("hi"))
            {
                happybirthday.setText(birthdayMessageHindi);
            }
            else
            {
                happybirthday.setText(birthdayMessageEnglish);
            }

            }
            else
          {
            happybirthdaymessage.setVisibility(View.GONE);
            welcomemessage.setVisibility(View.VISIBLE);
          }
        }

            // getString returns null when the launching intent has no OTP extra, which keeps the
            // credentials dialog below from appearing.
            OTP = extra.getString("OTP");
            // The number and name are read back from the TextViews that were just filled, so every
            // later request sends exactly the values on screen.
            Salaryempnumber = EmployeeNumber.getText().toString();
            Empname = EmployeeName.getText().toString();
            // An empty array is the fallback when there is no photo string. decodeByteArray then
            // returns null, and setImageBitmap(null) leaves both image views empty. A non-null
            // string that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
            byte[] imageBytes1 = new ByteArrayOutputStream().toByteArray();

            if (imagestring != null) {
                imageBytes1 = Base64.decode(imagestring, Base64.DEFAULT);
            }

            final Bitmap bmp5 = BitmapFactory.decodeByteArray(imageBytes1, 0, imageBytes1.length);
            Log.v("asd", "ada" + bmp5);
            ivImageFromUrl.setImageBitmap(bmp5);
            tv_user_name.setText(EmployeeName.getText().toString());
            imageView1.setImageBitmap(bmp5);

            Log.v("fggfhgh", "ghv" + EmpType);
            // This block runs to the end of onCreate. The parsed-code check, the notification
            // call, the OTP dialog and every card listener are set up only when EmpType is
            // non-null.
            if (EmpType != null) {
                // matches requires the whole string to fit the pattern, so only exactly "PF"
                // qualifies. "PPF" or "pf" falls to the NPS label and logo.
                if (EmpType.matches("PF")) {
                    ppfText.setText(R.string.provident_fund);
                } else {
                    ppfText.setText(R.string.nps);
                    npsimagelogo.setImageResource(R.drawable.npslogoh);
                }
            VersionId = getIntent().getStringExtra("VersionId");


            // Parses the bean's code text. 11 shows nothing; any other number, e.g. 10 or 12,
            // opens CustomBottomSheetDialogFragment under the tag "Dialog". A null or non-numeric
            // text makes parseInt throw NumberFormatException before any listener below is set.
            Integer versionCode = Integer.parseInt(alokversioncode);

            System.out.print("fhbadhfbaf" + versionCode);

            Log.d("asfa", "afa" + versionCode);

            System.out.print("fhbadhfbaf11");

            Log.d("asvdsvfa", "afafa11");

            if(versionCode.equals(11))
            {

                //do nothing

            }

            else
            {
                CustomBottomSheetDialogFragment bottomSheet = new CustomBottomSheetDialogFragment();
                bottomSheet.show(getSupportFragmentManager(), "Dialog");
            }


        // Sent once the employee number and token have been taken from the bean, since its body
        // carries both.
        notificationcount();

            PFApplication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The PF entry screen opens only from inside pfApplicationformCheck's reply
                    // handler, after the server has accepted the token.
                    pfApplicationformCheck();

                }
            });

            PPFDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the EmpType test made for the label, so the screen opened always
                    // matches the card's title. Both targets receive the same four extras, with
                    // the employee number under "string", the key also used by the income-tax,
                    // loan, family, leave, pension and salary intents.
                    if(EmpType.matches("PF"))
                    {
                        Intent intent = new Intent(Home.this, ProvidentFund.class);
                        intent.putExtra("string", Salaryempnumber);
                        intent.putExtra("financialyear", financialyear);
                        intent.putExtra("EmpType", EmpType);
                        intent.putExtra("Token", Token);
                        startActivity(intent);

                    }
                    else
                    {
                        Intent intent = new Intent(Home.this, NPS.class);
                        intent.putExtra("EmpType", EmpType);
                        intent.putExtra("string", Salaryempnumber);
                        intent.putExtra("financialyear", financialyear);
                        intent.putExtra("Token", Token);
                        startActivity(intent);
                    }

                }

            });
            //------------------------------------------------------------------------------------------
            if (OTP != null) {
                // Shown only when the launching intent carried an OTP extra. The message joins the
                // user ID and that value into one sentence, and only OK closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                builder.setMessage("Your UserID is " + UserID + " And Your Password is " + OTP).setCancelable(true)
                        .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
//----------------------------------------------------------------------------------------------
            INCOMEDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The income-tax, loan, family and leave cards open their screens directly,
                    // with no server check. Each passes the employee number and the token, and
                    // income tax also passes the current email.
                    Intent in = new Intent(Home.this, Incometax.class);
                    in.putExtra("string", Salaryempnumber);
                    in.putExtra("email", email);
                    in.putExtra("Token", Token);
                    startActivity(in);

                }
            });
//--------------------------------------------------------------------------------------------
            LoanDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(Home.this, Loans.class);
                    in.putExtra("string", Salaryempnumber);
                    in.putExtra("Token", Token);
                    startActivity(in);

                }
            });
//-------------------------------------------------------------------------------------------
            FMLYBenefits.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(Home.this, Family.class);
                    in.putExtra("string", Salaryempnumber);
                    in.putExtra("Token", Token);
                    startActivity(in);

                }
            });
//------------------------------------------------------------------------------------------
            LeaveDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent in = new Intent(Home.this, Leave.class);
                    in.putExtra("string", Salaryempnumber);
                    in.putExtra("Token", Token);
                    startActivity(in);

                }
            });
//----------------------------------------------------------------------------------------
            notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notify receives the number under "empno", not under the "string" key used by
                    // the other detail screens.
                    Intent notify = new Intent(Home.this, Notify.class);
                    notify.putExtra("empno", Salaryempnumber);
                    notify.putExtra("Token", Token);
                    startActivity(notify);
                }
            });

//-----------------------------------------------------------------------------------------------------------
            PensionDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The pension card checks with the server first. The body matches the other
                    // card calls, and the progress dialog stays up until a reply with a readable
                    // token status arrives or the request fails.
                    JSONObject lModel = new JSONObject();
                    try {
                        lModel.put("empno", Salaryempnumber);
                        lModel.put("token", Token);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(Home.this,
                            R.style.MyAlertDialogStyle);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    String lUrlPensionJson = UrlMapper.resolveUrl("pen_get_pens");
                    Log.v("tag", "*****" + lUrlPensionJson);
                    final JsonObjectRequest mCaljsonobjectrequest = new JsonObjectRequest(lUrlPensionJson,
                            lModel,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.v("tag", "*****" + response);

                                    try {
                                        // Lower-camel tokenStatus here, as in the PF check. The
                                        // progress dialog is dismissed in both the valid and the
                                        // invalid branch.
                                        String str_status = response.getString("tokenStatus");
                                        if (str_status.equals("1"))
                                        {

                                            progressDialog.dismiss();

                                            // pensionData is read before pensionFlag, so a reply
                                            // without that array goes to the JSONException catch
                                            // even when the flag is "0".
                                            JSONArray array = response.getJSONArray("pensionData");

                                                String flag=response.getString("pensionFlag");
                                                Log.v("Afa","Aavaeve"+flag);
                                                // Flag "0" means the server reports the employee as
                                                // not retired. The OK button has an empty handler,
                                                // so the alert's default dismissal is all that
                                                // happens.
                                                if(flag.equals("0"))
                                                {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                                    builder.setTitle(R.string.alert);
                                                    builder.setMessage(R.string.employee_not_retired).setCancelable(true)
                                                            .setNegativeButton(R.string.ok,
                                                                    new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(final DialogInterface dialog,
                                                                                            int id) {
                                                                        }
                                                                    });
                                                    AlertDialog alert = builder.create();
                                                    alert.setCancelable(false);
                                                    alert.setCanceledOnTouchOutside(false);
                                                    alert.show();
                                                }
                                                else
                                                {


                                                    // Each array element starts its own Pension
                                                    // activity. Two PPO records start two screens, the
                                                    // second on top of the first; an empty array starts
                                                    // none and shows nothing.
                                                    for (int i = 0; i < array.length(); i++) {
                                                        JSONObject object = array.getJSONObject(i);
                                                        String ppo_number = object.getString("ppoNumber");
                                                        String ppo_date = object.getString("ppodate");
                                                        String ppoStatus = object.getString("ppoStatus");

                                                        String qualiflyingI = object.getString("qualiflyingService");
                                                        String payeeBAn = object.getString("payeeBank");
                                                        String ifscCodei = object.getString("ifscCode");
                                                        String accountNoi = object.getString("accountNo");
                                                        String pensionAmti = object.getString("pensionAmt");
                                                        String commutedAmti = object.getString("commutedAmt");
                                                        String PayableAmti = object.getString("payableAmt");
                                                        String familyPensionAmti = object.getString("familyPensionAmt");
                                                        String enhancedFamilyPemsionAmti = object.getString("enhancedFamilyPensionAmt");
                                                        String dcrgAmti = object.getString("dcrgAmt");
                                                        String commutationAmti = object.getString("commutationAmt");
                                                        String leavesalAmti = object.getString("leaveSalAmt");
                                                        String giSAmti = object.getString("gisAmt");

                                                        // downloadPPOflag is read from the top-level reply,
                                                        // so every element's screen gets the same value.
                                                        String downloadflag = response.getString("downloadPPOflag");
                                                        Log.v("daav","ADvda"+downloadflag);

                                                        // Several bundle keys differ from the JSON names,
                                                        // e.g. commutedAmt is sent as commdednAmt and
                                                        // payeeBank as payeebank. Pension must read these
                                                        // exact bundle keys, and ppoDate is capitalised
                                                        // differently from ppodate.
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("ppoNumber", ppo_number);
                                                        bundle.putString("ppoDate", ppo_date);
                                                        bundle.putString("accountNo", accountNoi);
                                                        bundle.putString("qualiflyingService", qualiflyingI);
                                                        bundle.putString("pensionAmt", pensionAmti);
                                                        bundle.putString("commdednAmt", commutedAmti);
                                                        bundle.putString("payableAmt", PayableAmti);
                                                        bundle.putString("familyPensionAmt", familyPensionAmti);
                                                        bundle.putString("enhancedFamilyPensionAmt", enhancedFamilyPemsionAmti);
                                                        bundle.putString("dcrgAmt", dcrgAmti);
                                                        bundle.putString("commutationAmt", commutationAmti);
                                                        bundle.putString("ppoStatus", ppoStatus);
                                                        bundle.putString("payeebank", payeeBAn);
                                                        bundle.putString("ifscCode", ifscCodei);
                                                        bundle.putString("leaveSalAmt", leavesalAmti);
                                                        bundle.putString("gisAmt", giSAmti);
                                                        bundle.putString("downloadflag", downloadflag);
                                                        bundle.putString("string", Salaryempnumber);
                                                        System.out.print("Salempno" + Salaryempnumber);
                                                        bundle.putString("Token", Token);
                                                        Intent pensionIntent = new Intent(Home.this, Pension.class);
                                                        pensionIntent.putExtras(bundle);
                                                        startActivity(pensionIntent);
                                                    }

                                                }
                                            }
                                        else
                                        {
                                            // An invalid token closes the progress dialog and ends
                                            // with the same non-cancelable alert as the other
                                            // cards, whose OK finishes Home.
                                            progressDialog.dismiss();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                            builder.setTitle("Alert");
                                            builder.setMessage("UnAuthorized Access").setCancelable(true)
                                                    .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, int id) {
                                                            finish();
                                                        }
                                                    });
                                            AlertDialog alert = builder.create();
                                            alert.setCancelable(false);
                                            alert.setCanceledOnTouchOutside(false);
                                            alert.show();
                                        }




                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // A failed pension request closes the progress dialog, and its alert's
                            // OK finishes Home rather than returning to the cards.
                            progressDialog.dismiss();


                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                            builder.setTitle(R.string.error);
                            builder.setIcon(R.drawable.error);
                            builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();

                        }
                    });
                    MySingleton.getInstances(Home.this).addToRequestque(mCaljsonobjectrequest);


                }
            });

            Biodata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bio-data card posts the same empno and token body and waits behind a
                    // progress dialog until the request succeeds or fails.
                    JSONObject lModel = new JSONObject();
                    try {
                        lModel.put("empno", Salaryempnumber);
                        lModel.put("token", Token);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(Home.this,
                            R.style.MyAlertDialogStyle);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    String lUrlbioJson = UrlMapper.resolveUrl("bio_get_bio");
                    Log.v("tag", "*****" + lUrlbioJson);
                    final JsonObjectRequest mCaljsonobjectrequest = new JsonObjectRequest(lUrlbioJson,
                            lModel,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.v("tag", "*****" + response);

                                    try {
                                        // Dismissed before the status is read, so the dialog
                                        // closes even when parsing fails below.
                                        progressDialog.dismiss();
                                        String str_status = response.getString("TokenStatus");
                                        if (str_status.equals("1")) {
                                            Employeename = response.getString("EMPNAME");
                                            Employeedob = response.getString("DOB");
                                            Employeepan = response.getString("PAN");
                                            Employeemobile = response.getString("PHONENO");
                                            Employeeemail = response.getString("EMAIL");
                                            Employeebill = response.getString("BILLUNIT");
                                            Employeedesign = response.getString("DESG");
                                            // When lang is "hi", the department, station and
                                            // AU/RLY values come from the Hindi description keys,
                                            // e.g. DEPTHINDIDESC instead of DEPT. lang holds
                                            // whatever was last assigned to it by loadLocale,
                                            // getlang, recentactivities, the language menu or
                                            // onPrepareOptionsMenu.
                                            if (lang.equals("hi")) {
                                                Employeedept = response.getString("DEPTHINDIDESC");
                                            } else {
                                                Employeedept = response.getString("DEPT");
                                            }
                                            Employeedoa = response.getString("DOA");
                                            Employeedor = response.getString("DOR");
                                            if (lang.equals("hi")) {
                                                Employeestn = response.getString("STATIONHINDIDESC");
                                            } else {
                                                Employeestn = response.getString("STATION");
                                            }
                                            Employeepayrate = response.getString("BASIC");
                                            Employeegrade = response.getString("GRADEPAY");
                                            Employeelevel = response.getString("PC7_LEVEL");
                                            Employeebank = response.getString("BANK");
                                            Employeeaccount = response.getString("ACCOUNTNO");
                                            EmployeeIfsc = response.getString("IFSCCODE");
                                            prannumber = response.getString("PENSIONACCNO");
                                            fathername = response.getString("father");
                                            dateofincr = response.getString("DOI");
                                            if (lang.equals("hi")) {
                                                au_rly = response.getString("AUHINDIDESC");
                                                au_rly_code = response.getString("RLYHINDIDESC");
                                            } else {
                                                au_rly = response.getString("AU");
                                                au_rly_code = response.getString("RLY");
                                            }
                                            // The server's emptype travels separately from the
                                            // EmpType field and is the one BioData receives.
                                            final String emp_Type = response.getString("emptype");

                                            String ticket = response.getString("TicketNumber");
                                            pay = response.getString("paycommission");

                                            Log.v("Adf", "AFa" + pay);

                                            Bundle bundle01 = new Bundle();
                                            bundle01.putString("empname", Employeename);
                                            bundle01.putString("empdob", Employeedob);
                                            bundle01.putString("emppan", Employeepan);
                                            // The Aadhaar number comes from the data bean read in
                                            // onCreate, not from this reply.
                                            bundle01.putString("aadhaar_number", aadhaar_number);
                                            bundle01.putString("empmobile", Employeemobile);
                                            bundle01.putString("email", Employeeemail);
                                            bundle01.putString("empbill", Employeebill);
                                            bundle01.putString("empdesign", Employeedesign);
                                            bundle01.putString("empdept", Employeedept);
                                            bundle01.putString("empdoa", Employeedoa);
                                            bundle01.putString("empdor", Employeedor);
                                            bundle01.putString("empstn", Employeestn);
                                            bundle01.putString("emppayrate", Employeepayrate);
                                            // The paycommission value is forwarded under the key
                                            // "paycom".
                                            bundle01.putString("paycom", pay);
                                            bundle01.putString("empgrade", Employeegrade);
                                            bundle01.putString("emplevel", Employeelevel);
                                            bundle01.putString("empbank", Employeebank);
                                            bundle01.putString("empaccount", Employeeaccount);
                                            bundle01.putString("empifsccode", EmployeeIfsc);
                                            bundle01.putString("pranno", prannumber);
                                            bundle01.putString("emptype", emp_Type);
                                            bundle01.putString("father", fathername);
                                            bundle01.putString("doi", dateofincr);
                                            bundle01.putString("au_rly", au_rly);
                                            bundle01.putString("au_rly_code", au_rly_code);
                                            // TicketNumber is sent under the key "ticketno".
                                            // BioData reads all of these bundle keys by name, so
                                            // renaming one here breaks that lookup.
                                            bundle01.putString("ticketno", ticket);
                                            Intent bioDataIntent = new Intent(Home.this, BioData.class);
                                            bioDataIntent.putExtras(bundle01);
                                            startActivity(bioDataIntent);
                                        } else
                                        {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                            builder.setTitle("Alert");
                                            builder.setMessage("UnAuthorized Access").setCancelable(true)
                                                    .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, int id) {
                                                            finish();
                                                        }
                                                    });
                                            AlertDialog alert = builder.create();
                                            alert.setCancelable(false);
                                            alert.setCanceledOnTouchOutside(false);
                                            alert.show();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            progressDialog.dismiss();
                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                            builder.setTitle(R.string.error);
                            builder.setIcon(R.drawable.error);
                            builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();

                        }
                    });
                    MySingleton.getInstances(Home.this).addToRequestque(mCaljsonobjectrequest);


                }

            });
//----------------------------------------------------------------------------------------------------------------
            SalDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The salary card needs only the latest period from the server before opening
                    // the month and year screen.
                    JSONObject lModel = new JSONObject();
                    try {
                        lModel.put("empno", Salaryempnumber);
                        lModel.put("token", Token);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(Home.this,
                            R.style.MyAlertDialogStyle);
                    progressDialog.setMessage(getString(R.string.loading));
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    String lUrlSalaryJson = UrlMapper.resolveUrl("sal_get_sal");
                    Log.v("tag", "*****" + lUrlSalaryJson);
                    final JsonObjectRequest mCaljsonobjectrequest = new JsonObjectRequest(lUrlSalaryJson,
                            lModel,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    Log.v("tag", "*****" + response);

                                    try {
                                        progressDialog.dismiss();
                                        String str_status = response.getString("TokenStatus");
                                        if (str_status.equals("1")) {
                                            // period is passed on as latest1, along with the
                                            // current email and Imagevalue, the flag onCreate used
                                            // to choose its bean.
                                            String latest1 = response.getString("period");
                                            Intent months = new Intent(Home.this, Salarymmyear.class);
                                            months.putExtra("string", Salaryempnumber);
                                            months.putExtra("latest1", latest1);
                                            months.putExtra("Token", Token);
                                            months.putExtra("email", email);
                                            months.putExtra("ImageID", Imagevalue);
                                            startActivity(months);
                                        } else
                                        {
                                            // Same invalid-session alert as the other cards; its
                                            // OK finishes Home.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                            builder.setTitle("Alert");
                                            builder.setMessage("UnAuthorized Access").setCancelable(true)
                                                    .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(final DialogInterface dialog, int id) {
                                                            finish();
                                                        }
                                                    });
                                            AlertDialog alert = builder.create();
                                            alert.setCancelable(false);
                                            alert.setCanceledOnTouchOutside(false);
                                            alert.show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            progressDialog.dismiss();


                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                            builder.setTitle(R.string.error);
                            builder.setIcon(R.drawable.error);
                            builder.setMessage(R.string.failed_to_get_connection).setCancelable(true)
                                    .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();

                        }
                    });
                    MySingleton.getInstances(Home.this).addToRequestque(mCaljsonobjectrequest);
                }
            });
            }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.menu. onPrepareOptionsMenu reads its items by position 0, 1 and 2, so
        // the order of those entries in the resource matters.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Handles every drawer entry and then closes the drawer. The update screens get UserID and
     * Token in a bundle, the photo entry also stages the session in ImageUpdationDataBean, recent
     * activities opens a dialog, the FAQ and rate entries open resolved URLs, share opens a
     * chooser, and logout asks for confirmation before calling the server.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_mobile)
        {
            // Mobile, email and password updates each receive the same two bundle keys, UserID and
            // Token, and no server call is made here.
            Bundle loSendBundle = new Bundle();
            loSendBundle .putString("UserID",UserID);
            Log.v("ava","Adv"+UserID);
            loSendBundle .putString("Token",Token);
            Intent lMobileUpdate = new Intent(Home.this,MobileUpdation.class);
            lMobileUpdate.putExtras(loSendBundle);
            startActivity(lMobileUpdate);
        }
        else if (id == R.id.nav_email)
        {
            Bundle loSendBundle1 = new Bundle();
            loSendBundle1 .putString("UserID",UserID);
            Log.v("ava","Adv"+UserID);
            loSendBundle1 .putString("Token",Token);
            Intent lEmailUpdate = new Intent(Home.this,EmailUpdation.class);
            lEmailUpdate.putExtras(loSendBundle1);
            startActivity(lEmailUpdate);

        }
        else if (id == R.id.nav_password)
        {
                Bundle loSendBundle2 = new Bundle();
                loSendBundle2 .putString("UserID",UserID);
                Log.v("ava","Adv"+UserID);
                loSendBundle2 .putString("Token",Token);
                Intent lPasswordUpdate = new Intent(Home.this,PasswordUpdation.class);
                lPasswordUpdate.putExtras(loSendBundle2);
                startActivity(lPasswordUpdate);

        }

        else if (id == R.id.nav_image)
        {
            Bundle loSendBundle5 = new Bundle();
            // The current session values are written into an ImageUpdationDataBean, and ImageID 1
            // is sent. That is the same value onCreate tests when deciding to read its session
            // from ImageUpdationDataBean.
            ImageUpdationDataBean imageDataModel = new ImageUpdationDataBean();
            imageDataModel.setUserID(UserID);
            imageDataModel.setEmpType(EmpType);
            imageDataModel.setIdEmpNo(Salaryempnumber);
            imageDataModel.setEmp_image(imagestring);
            imageDataModel.setIdEmpName(Empname);
            imageDataModel.setToken(Token);
            imageDataModel.setBirthdayFlag(birthdayFlag);
            imageDataModel.setAlokversioncode(alokversioncode);
            imageDataModel.setAlokversionname(alokversionname);
            imageDataModel.setBirthdayMessageEnglish(birthdayMessageEnglish);
            imageDataModel.setBirthdayMessageHindi(birthdayMessageHindi);

            loSendBundle5.putInt("ImageID",1);
            Intent lImageUpdate = new Intent(Home.this,ImageUpdation.class);
            lImageUpdate.putExtras(loSendBundle5);

            startActivity(lImageUpdate);
        }
        else if (id == R.id.nav_recent)
        {
            // Opens the recent-activities dialog; the drawer still closes below.
            recentactivities();
        }
        else if (id == R.id.nav_about)
        {
            Intent lAboutUpdate = new Intent(Home.this,AboutUs.class);
            startActivity(lAboutUpdate);

        }
        else if (id == R.id.nav_contact)
        {
            Intent lContactUpdate = new Intent(Home.this,ContactUs.class);
            startActivity(lContactUpdate);
        }
        else if (id == R.id.nav_faq)
        {
            // ACTION_VIEW with an http or https URL lets the system pick a browser or another app
            // that handles the link.
            String lUrlFAQ = UrlMapper.resolveUrl("aims_faq_link");
            Log.v("aadv","advsgrs" + lUrlFAQ);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(lUrlFAQ));
            startActivity(browserIntent);
        }
        else if (id == R.id.nav_rate)
        {

            String lUrlRate = UrlMapper.resolveUrl("playstore_link");
            Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(lUrlRate));
            startActivity(browserIntent1);

        }
        else if (id == R.id.nav_share)
        {
            // Sends plain text with a subject through the system chooser, whose title comes from a
            // string resource.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.Ress_mobile_application_share));
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.aims_mobile_application_subject));
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.how_do_you_want_to_share)));
        }
        else if (id == R.id.nav_logout)
        {
            Log.v("ff","fef"+UserID);
            // The body is built before the user confirms and is final, so the confirmation
            // listener can capture it. Nothing is sent until Yes is tapped.
            final JSONObject lModelLogout = new JSONObject();
            try {
                lModelLogout.put("userid", UserID);
                Log.v("ava","Adv"+UserID);
                lModelLogout.put("token", Token);

            } catch (Exception e) {
                e.printStackTrace();
            }
           final String lUrlLogout = UrlMapper.resolveUrl("log_do_log");

            AlertDialog.Builder builderlogout = new AlertDialog.Builder(this);
            builderlogout.setMessage(R.string.logout_msg).setCancelable(false)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                                // Posts userid and token to the logout endpoint. The whole reply
                                // handler catches Exception, so a missing key is only logged.
                                final JsonObjectRequest logoutRequest = new JsonObjectRequest(lUrlLogout, lModelLogout,
                                        new Response.Listener<JSONObject>() {
                                            @Override
                                            public void onResponse(JSONObject response) {

                                                try
                                                {
                                                    Log.v("EEE","AAA"+response);

                                                   // Capitalised TokenStatus here. Within a valid
                                                   // token, result "1" logs out locally and "0" shows
                                                   // the server's msg text; any other result does
                                                   // nothing visible.
                                                   String tokenStatus = response.getString("TokenStatus");
                                                    if (tokenStatus.equals("1"))
                                                    {
                                                        String str_status = response.getString("result");
                                                        String Message = response.getString("msg");
                                                        if (str_status.equals("1")) {

                                                            // SharedPreManager.logout runs before the login
                                                            // screen is started, so any state it clears is gone
                                                            // before MainActivity begins.
                                                            SharedPreManager.logout();


                                                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                          /* prevents the user from going back to the previous activities:
                                          the login screen starts in a new task and the old task is cleared */
                                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(i);

                                                        } else if (str_status.equals("0"))
                                                        {

                                                            AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                                            builder.setTitle("Error");
                                                            builder.setIcon(R.drawable.error);
                                                            builder.setMessage(Message).setCancelable(true)
                                                                    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(final DialogInterface dialog, int id) {
                                                                            dialog.cancel();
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
                                                        // A rejected token ends like the card calls: the
                                                        // alert cannot be dismissed, and OK finishes Home.
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                                        builder.setTitle("Alert");
                                                        builder.setMessage("UnAuthorized Access").setCancelable(true)
                                                                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(final DialogInterface dialog, int id) {
                                                                        finish();
                                                                    }
                                                                });
                                                        AlertDialog alert = builder.create();
                                                        alert.setCancelable(false);
                                                        alert.setCanceledOnTouchOutside(false);
                                                        alert.show();
                                                    }

                                                } catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {


                                        // A failed logout request closes its alert and then
                                        // finishes Home, without the local logout step.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);
                                        builder.setTitle(R.string.error);
                                        builder.setIcon(R.drawable.error);
                                        builder.setMessage(R.string.failed_to_get_connection);
                                        builder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.cancel();

                                                finish();
                                            }
                                        });
                                        AlertDialog alert = builder.create();
                                        alert.setCancelable(false);
                                        alert.setCanceledOnTouchOutside(false);
                                        alert.show();
                                    }
                                });
                                MySingleton.getInstances(Home.this).addToRequestque(logoutRequest);
                            }

                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // No closes only the confirmation; no request is made and the session
                            // values stay as they are.
                            dialog.cancel();

                        }
                    });
            AlertDialog alertLogout = builderlogout.create();
            alertLogout.show();
        }
        // The drawer closes for every item, including logout before the confirmation is answered.
        // Returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.nav_draw);
        drawer.closeDrawers();
        return true;
    }
    /**
     * English and Hindi each set lang, then save and apply it through changeLocale, then call
     * recreate() so the activity is rebuilt with the new resources. notificationcount then runs on
     * this instance as well as from the recreated onCreate, so two requests go out. The language
     * header item does nothing but is still reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        switch (item.getItemId()) {
            case R.id.action_language:
                break;
            case R.id.action_english:
                lang = "en";
                changeLocale(lang);
                recreate();
                notificationcount();
                break;
            case R.id.action_hindi:
                lang = "hi";
                changeLocale(lang);
                recreate();
                notificationcount();
                break;
            default:
                // Any item not listed here, such as the toolbar's home button, goes to the
                // superclass, which supplies the return value.
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
        // Items are taken by position, not id, so positions 0, 1 and 2 must be the header, English
        // and Hindi entries. A menu with fewer top-level items makes getItem throw
        // IndexOutOfBoundsException.
        MenuItem item = menu.getItem(0);
        MenuItem english = menu.getItem(1);
        MenuItem hindi = menu.getItem(2);
        // Reads the saved code again rather than trusting the lang field, so the checked entry
        // follows the stored language.
        lang = sharedPreferences.getString(Locale_KeyValue, "");
        Log.v("cdsbac","cashcb"+lang);
        // With "hi" saved, the header gets a Hindi title and the Hindi entry is checked. Any other
        // value, including the empty default, gets English titles and checks English.
        if(lang.equals("hi"))
        {
            item.setTitle("भाषा चुनिए");
            english.setTitle("English");
            hindi.setChecked(true);

        }
        else
        {
            item.setTitle("Select Language");
            english.setTitle("English");
            hindi.setTitle("हिंदी");
            english.setChecked(true);


        }

    return true;
}
/**
 * Only defers to the superclass. No session values or views are refreshed when Home becomes
 * visible again, so what onCreate set stays until the activity is recreated.
 */
@Override
protected void onStart() {
    super.onStart();

}
    @Override
    protected void onStop() {
        super.onStop();
    }
}
