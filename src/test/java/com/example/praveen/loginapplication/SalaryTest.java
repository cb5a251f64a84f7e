/*
 * Robolectric tests for the salary section. This covers the Salarymmyear screen with its monthly,
 * yearly and supplementary tabs, the monthly slip with earnings and deductions lists, and the
 * detail screens that each line opens. It also covers saving, viewing and mailing the slip PDF,
 * and the period arrows with their bounds. The helpers chain together: tabs signs in and opens the
 * tab screen, slip submits a YYYYMM period and returns Salarydetails, and details clicks a row's
 * view-details link and returns the typed screen. rows waits until a list shows every adapter
 * item. Tests that change stub data call tabs afterwards so a fresh sign-in sees the change. Two
 * tests hold the stub's lock while tearing a screen down, then use done to learn when the delayed
 * answer has arrived.
 */
package com.example.praveen.loginapplication;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.praveen.loginapplication.ModelClasses.ChildEducation;
import com.example.praveen.loginapplication.ModelClasses.Contingency;
import com.example.praveen.loginapplication.ModelClasses.ElectricCharges;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.Incentive;
import com.example.praveen.loginapplication.ModelClasses.LeaveEncashment;
import com.example.praveen.loginapplication.ModelClasses.MySingleton;
import com.example.praveen.loginapplication.ModelClasses.OverTimeAllowance;
import com.example.praveen.loginapplication.ModelClasses.Rent;
import com.example.praveen.loginapplication.ModelClasses.SalaryEarnDedViewDetails;
import com.example.praveen.loginapplication.ModelClasses.Salarydetails;
import com.example.praveen.loginapplication.ModelClasses.Salarymmyear;
import com.example.praveen.loginapplication.ModelClasses.Supplementary;
import com.example.praveen.loginapplication.ModelClasses.SupplementaryDetails;
import com.example.praveen.loginapplication.ModelClasses.TravelAllowance;
import com.example.praveen.loginapplication.ModelClasses.ViewPDF;
import com.example.praveen.loginapplication.ModelClasses.salaryyearwisedetails;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.api.UrlMapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * rows waits until the child count equals the item count, so on a shorter screen the longer lists
 * would never satisfy it.
 */
@Config(qualifiers = "h2000dp") // tall enough to show every row of the lists
public class SalaryTest extends PortalTest {

    @Test
    public void monthlySlipOpensAtTheLatestPeriodWithHeaderEarningsAndDeductions() {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        // The monthly field is prefilled with the latest period the stub holds for this employee,
        // here 202203.
        assertEquals("202203", text(tabs, R.id.idSearch));
        click(tabs, R.id.Submit);
        Salarydetails slip = next(tabs, Salarydetails.class);
        assertEquals("Salary for month of MAR 2022", text(slip, R.id.Salary_name));
        assertEquals("RAMESH KUMAR", text(slip, R.id.name));
        // The header totals must agree: gross 121950 − deductions 21570 = net 100380.
        assertEquals("121950", text(slip, R.id.gross_summary));
        assertEquals("21570", text(slip, R.id.deduction_summary));
        assertEquals("100380", text(slip, R.id.netpay_summary));
        // titles keeps the row order, so these lists check both which lines go to earnings or
        // deductions and their order.
        assertEquals(Arrays.asList("BASIC PAY", "DEARNESS ALLOWANCE", "CHILDREN EDUCATION ALLOWANCE",
                "TRAVELLING ALLOWANCE", "OVERTIME ALLOWANCE", "INCENTIVE", "NIGHT DUTY ALLOWANCE"),
                titles(slip, R.id.recycler_view1, R.id.earning_title));
        assertEquals(Arrays.asList("INCOME TAX", "GPF SUBSCRIPTION", "CGEGIS", "QUARTER RENT", "WATER CHARGES",
                "ELECTRIC CHARGES", "ARREAR ELECTRIC CHARGES"), titles(slip, R.id.recycler_view, R.id.ded_title));
    }

    @Test
    public void slipPdfIsSavedOnceStorageIsGrantedThenViewed() throws Exception {
        Salarydetails slip = slip(tabs("PF1001", "ramesh@123"), "202203");
        // Before any download, the viewer finds no file and only toasts "Not found".
        click(slip, R.id.viewpdf);
        next(slip, ViewPDF.class);
        assertEquals("Not found", ShadowToast.getTextOfLatestToast());

        // Without storage permission, the first download only requests WRITE_EXTERNAL_STORAGE, as
        // the next assertion checks.
        downloadWithoutStorage(slip, R.id.salarypdf);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(slip).getLastRequestedPermission()
                .requestedPermissions[0]);

        // Granting storage lets the download finish. The file is saved under RESS as PaySlip plus
        // the period plus .pdf.
        grantStorage(slip);
        assertEquals("Downloaded successfully to RESS/PaySlip202203.pdf", dialogMessage());
        File pdf = new File(Environment.getExternalStorageDirectory(), "RESS/PaySlip202203.pdf");
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss and its
        // header and text can be searched as a string.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF") && content.contains("Pay slip for MAR 2022")
                && content.contains("Net pay: 100380"));
        // After saving, the app starts an ACTION_VIEW intent for the file.
        assertEquals(Intent.ACTION_VIEW, shadowOf(slip).getNextStartedActivity().getAction());

        click(slip, R.id.viewpdf);
        ViewPDF view = next(slip, ViewPDF.class);
        // Once the file exists, the viewer toasts the absolute path it opened.
        assertEquals(pdf.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        View page = view.findViewById(R.id.pdfview);
        View zoom = view.findViewById(R.id.simpleZoomControl);
        // The zoom buttons inside the ZoomControls carry framework ids. These are not in the app's
        // R, so they are looked up by name.
        View zoomIn = zoom.findViewById(Resources.getSystem().getIdentifier("zoomIn", "id", "android"));
        View zoomOut = zoom.findViewById(Resources.getSystem().getIdentifier("zoomOut", "id", "android"));
        // The page scale goes 1 → 2 on zoom in and back to 1 on zoom out. A further zoom out stays
        // at 1 and toasts instead.
        zoomIn.performClick();
        assertEquals(2f, page.getScaleX(), 0f);
        zoomOut.performClick();
        assertEquals(1f, page.getScaleX(), 0f);
        zoomOut.performClick();
        assertEquals(1f, page.getScaleX(), 0f);
        assertEquals("No more zoom out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slipIsMailedToTheRegisteredAddress() throws Exception {
        Salarydetails slip = slip(tabs("PF1001", "ramesh@123"), "202203");
        click(slip, R.id.sendemailpdf);
        assertEquals("Pay slip for MAR 2022 has been sent to ramesh.kumar@example.org", dialogMessage());
        // The stub's outbox is a directory of sent files. The slip's attachment is found by the
        // end of its file name.
        List<String> sent = Arrays.asList(stub.outbox().list());
        assertTrue(sent.stream().anyMatch(name -> name.endsWith("PaySlip202203.pdf")));
    }

    @Test
    public void detailLinkShowsTheLinesOrTheScreensNoDetailsDialog() {
        Salarydetails slip = slip(tabs("PF1001", "ramesh@123"), "202203");
        View overtime = rows(details(slip, "OVERTIME ALLOWANCE", OverTimeAllowance.class),
                R.id.overtime_recycler_view).get(0);
        // Overtime has a detail line, and the rate, pay rate and amount come from it.
        assertEquals("300", text(overtime, R.id.otrate));
        assertEquals("81000", text(overtime, R.id.otpayrate));
        assertEquals("4200", text(overtime, R.id.otamount));
        // Water charges open the Rent screen, which has no lines for that code and shows its own
        // dialog.
        details(slip, "WATER CHARGES", Rent.class);
        assertEquals("No details available for water rent", dialogMessage());
    }

    @Test
    public void yearlySummaryListsTheMonthsAndTheYearsTotalsOrNoRecord() {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        // Position 1 is the yearly tab. Its view exists only after the pager creates that
        // fragment.
        View yearly = tab(tabs, 1);
        ((TextView) yearly.findViewById(R.id.idSearchperyear)).setText("2021-2022");
        yearly.findViewById(R.id.Submit).performClick();
        salaryyearwisedetails year = next(tabs, salaryyearwisedetails.class);
        List<View> months = rows(year, R.id.salary_yearwise_detail_recycler_view);
        // The year has three months.
        assertEquals(3, months.size());
        assertEquals("202202", text(months.get(1), R.id.salarymonth));
        assertEquals("124410", text(months.get(1), R.id.salarynetpay));
        // Totals: 372290 − 59110 = 313180.
        assertEquals("372290", text(year, R.id.totalgrosspay));
        assertEquals("59110", text(year, R.id.totaldeduction));
        assertEquals("313180", text(year, R.id.totalnetpay));

        ((TextView) yearly.findViewById(R.id.idSearchperyear)).setText("2020-2021");
        yearly.findViewById(R.id.Submit).performClick();
        next(tabs, salaryyearwisedetails.class);
        // A year without months still opens the yearly detail screen, which shows "No record
        // found".
        assertEquals("No record found", dialogMessage());
    }

    @Test
    public void supplementaryBillsOpenTheirLinesAndBackReturnsToTheTabs() throws Exception {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        View supplementary = tab(tabs, 2);
        ((TextView) supplementary.findViewById(R.id.idSearchperyear)).setText("2021-2022");
        supplementary.findViewById(R.id.Submit).performClick();
        Supplementary bills = next(tabs, Supplementary.class);
        // Position 2 is the supplementary tab, and the year it was given has two bills.
        List<View> rows = rows(bills, R.id.supplementary_recycler_view);
        assertEquals(2, rows.size());
        assertEquals("SUPP/0412", text(rows.get(0), R.id.supplementarybillno));
        assertEquals("6560", text(rows.get(0), R.id.supplementarynetpay));
        // Clicking a bill row opens that bill's lines on SupplementaryDetails.
        rows.get(0).performClick();
        SupplementaryDetails bill = next(bills, SupplementaryDetails.class);
        assertEquals("Payment Details for month of NOV 2021", text(bill, R.id.supplementary_details_description));
        List<View> lines = rows(bill, R.id.supplementary_details_recycler_view);
        assertEquals(4, lines.size());
        assertEquals("202108", text(lines.get(1), R.id.supplementarydetailspayperiod));

        // Back from the bills list starts Salarymmyear explicitly. Because the manifest declares
        // it singleTask, the existing tab screen is reused rather than stacked.
        bills.onBackPressed();
        Intent back = shadowOf(bills).getNextStartedActivity();
        assertEquals(Salarymmyear.class.getName(), back.getComponent().getClassName());
        ActivityInfo info = bills.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
    }

    @Test
    public void periodArrowsStepYearAndMonthAndStopAtTheirEnds() throws Exception {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        // Each step is start value, arrow id name, expected value. arrow_top and arrow_below move
        // twelve months, for example 202203 below gives 202103, and they stop at the latest period
        // and at 201105. The right arrows move one month, for example 201811 → 201812, without
        // crossing into another year.
        String[][] steps = {
                {"202203", "arrow_below", "202103"}, {"202103", "arrow_top", "202203"}, {"202203", "arrow_top", "202203"},
                {"201105", "arrow_below", "201105"}, {"201811", "arrowright_top", "201812"},
                {"201812", "arrowright_top", "201812"}, {"201802", "arrowright_below", "201801"},
                {"201801", "arrowright_below", "201801"}};
        for (String[] step : steps) {
            type(tabs, R.id.idSearch, step[0]);
            // The arrow ids are resolved by name at run time, so the table can hold them as
            // strings.
            click(tabs, tabs.getResources().getIdentifier(step[1], "id", tabs.getPackageName()));
            // The failure message names the start value and the arrow, so a failing row of the
            // table can be identified.
            assertEquals(step[0] + " " + step[1], step[2], text(tabs, R.id.idSearch));
        }
        type(tabs, R.id.idSearch, "2022");
        click(tabs, R.id.arrow_top);
        // A four-digit value is not a YYYYMM period, so an arrow refuses it with the dialog
        // instead of stepping.
        assertEquals("Please enter valid YYYYMM", dialogMessage());

        // a later latest period: the year steps on to it and stops there
        stub.data("salary").getJSONObject("PF1001").getJSONObject("months").put("202403", new JSONObject());
        tabs = tabs("PF1001", "ramesh@123");
        // With 202403 as the latest period, the year arrow steps up to it and stops there. The
        // down arrow walks back one year at a time.
        String[][] later = {
                {"202203", "arrow_top", "202303"}, {"202303", "arrow_top", "202403"}, {"202403", "arrow_top", "202403"},
                {"202403", "arrow_below", "202303"}, {"202303", "arrow_below", "202203"}};
        for (String[] step : later) {
            type(tabs, R.id.idSearch, step[0]);
            click(tabs, tabs.getResources().getIdentifier(step[1], "id", tabs.getPackageName()));
            assertEquals(step[0] + " " + step[1], step[2], text(tabs, R.id.idSearch));
        }
    }

    @Test
    public void financialYearArrowsStepAndStopAtTheirEnds() {
        View yearly = tab(tabs("PF1001", "ramesh@123"), 1);
        TextView year = (TextView) yearly.findViewById(R.id.idSearchperyear);
        // Financial years step by one year. Forward stops at 2021-2022, and previous stops at
        // 2010-2011.
        String[][] steps = {{"2020-2021", "salary_arrow_forward", "2021-2022"},
                {"2021-2022", "salary_arrow_forward", "2021-2022"}, {"2011-2012", "salary_arrow_previous", "2010-2011"},
                {"2010-2011", "salary_arrow_previous", "2010-2011"}, {"2015-2016", "salary_arrow_previous", "2014-2015"}};
        for (String[] step : steps) {
            year.setText(step[0]);
            yearly.findViewById(yearly.getResources().getIdentifier(step[1], "id", "com.example.praveen.loginapplication"))
                    .performClick();
            assertEquals(step[0] + " " + step[1], step[2], year.getText().toString());
        }
    }

    @Test
    public void slipPeriodIsCheckedBeforeSendingAndAgainstThePortal() throws Exception {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        int before = stub.requests();
        // Both the empty value and a five-digit value must be rejected with the YYYYMM dialog.
        for (String period : new String[]{"", "20223"}) {
            type(tabs, R.id.idSearch, period);
            click(tabs, R.id.Submit);
            assertEquals("Please enter valid YYYYMM", dialogMessage());
        }
        assertEquals("Please enter salary search field", ShadowToast.getTextOfLatestToast());
        // The pause gives any request that was wrongly sent time to reach the stub. An unchanged
        // count shows that both inputs were refused before sending.
        Thread.sleep(200);
        assertEquals(before, stub.requests());

        // 202103 passes the format check but has no stub data. The portal's not-found answer is
        // shown as a dialog and no slip screen starts.
        type(tabs, R.id.idSearch, "202103");
        click(tabs, R.id.Submit);
        assertEquals("Salary data not found", dialogMessage());
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void refusedTokenAndUnknownAddressAreRefused() throws Exception {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        // The token travels to this screen as the "Token" extra. Revoking it makes the next submit
        // unauthorized.
        stub.revoke(tabs.getIntent().getStringExtra("Token"));
        click(tabs, R.id.Submit);
        assertEquals("UnAuthorized Access", dialogMessage());

        // An address of "N/A" must be refused on the device. No request reaches the stub and the
        // outbox stays empty.
        stub.employee("NPS2002").put("email", "N/A");
        Salarydetails slip = slip(tabs("NPS2002", "meena@456"), "202203");
        int before = stub.requests();
        click(slip, R.id.sendemailpdf);
        assertEquals("Invalid mail id", dialogMessage());
        assertEquals(before, stub.requests());
        assertEquals(0, stub.outbox().list().length);
    }

    @Test
    public void rCodesGoToDeductionsAndTotalsComeFromTheLines() {
        Salarydetails slip = slip(tabs("NPS2002", "meena@456"), "202203");
        assertEquals(Arrays.asList("BASIC PAY", "DEARNESS ALLOWANCE"), titles(slip, R.id.recycler_view1, R.id.earning_title));
        assertEquals(Arrays.asList("NPS EMPLOYEE CONTRIBUTION", "CGEGIS"), titles(slip, R.id.recycler_view, R.id.ded_title));
        // Totals must match the lines listed: 75174 − 7547 = 67627.
        assertEquals("75174", text(slip, R.id.gross_summary));
        assertEquals("7547", text(slip, R.id.deduction_summary));
        assertEquals("67627", text(slip, R.id.netpay_summary));
        assertEquals("T-4521", text(slip, R.id.ticketno));
        View basic = rows(slip, R.id.recycler_view1).get(0);
        // Basic pay has no detail screen, so its view-details link is hidden.
        assertEquals(View.GONE, basic.findViewById(R.id.earningsviewdetails).getVisibility());
    }

    @Test
    public void eachDetailLinkOpensTheScreenItsCodeNamesWithThatScreensLines() {
        Salarymmyear tabs = tabs("PF1001", "ramesh@123");
        Salarydetails march = slip(tabs, "202203");
        // Each route is line description, the screen its code opens, and that screen's list. On
        // the March slip every one of these shows a single line.
        Object[][] routes = {
                {"CHILDREN EDUCATION ALLOWANCE", ChildEducation.class, R.id.childeducation_recycler_view},
                {"TRAVELLING ALLOWANCE", TravelAllowance.class, R.id.travel_recycler_view},
                {"INCENTIVE", Incentive.class, R.id.incentive_recycler_view},
                {"NIGHT DUTY ALLOWANCE", SalaryEarnDedViewDetails.class, R.id.sal_earn_ded_detail_recycler_view},
                {"QUARTER RENT", Rent.class, R.id.quarterrent_recycler_view},
                {"ELECTRIC CHARGES", ElectricCharges.class, R.id.electric_recycler_view},
                {"ARREAR ELECTRIC CHARGES", ElectricCharges.class, R.id.electric_recycler_view}};
        for (Object[] route : routes) {
            @SuppressWarnings("unchecked")
            Activity screen = details(march, (String) route[0], (Class<Activity>) route[1]);
            assertEquals((String) route[0], 1, rows(screen, (Integer) route[2]).size());
        }
        // February has other lines. Leave encashment and contingency each open their own screen
        // with one row.
        Salarydetails february = slip(tabs, "202202");
        assertEquals("10", text(rows(details(february, "LEAVE ENCASHMENT", LeaveEncashment.class),
                R.id.encashment_recycler_view).get(0), R.id.leaveencashmentday));
        assertEquals("JAN-2022", text(rows(details(february, "CONTINGENCY ALLOWANCE", Contingency.class),
                R.id.contingency_recycler_view).get(0), R.id.contingencymonthyear));
        // February's child education line has no details, so ChildEducation shows its no-details
        // dialog.
        details(february, "CHILDREN EDUCATION ALLOWANCE", ChildEducation.class);
        assertEquals("No Details Available for Child Education Allowance", dialogMessage());
    }

    @Test
    public void slipSearchLeftBeforeItsAnswerShowsNothing() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.salary_details);
        Intent intent = started(home);
        // The listener is registered before the request is made, so the request cannot finish
        // unnoticed.
        AtomicBoolean done = done("sal_get_sal_period");
        synchronized (stub) { // the stub answers under its lock, so the answer waits until the screen is gone
            // The screen is built from the intent Home tried to start, so its whole lifecycle is
            // under test control.
            ActivityController<Salarymmyear> tabs = Robolectric.buildActivity(Salarymmyear.class, intent).setup();
            type(tabs.get(), R.id.idSearch, "202103"); // answered "Salary data not found" in a dialog
            click(tabs.get(), R.id.Submit);
            // Finishing and destroying inside the lock makes the screen gone before the stub can
            // deliver its answer.
            tabs.get().finish();
            tabs.pause().stop().destroy();
        }
        await(done::get);
        // After the answer arrives, the latest dialog is still the progress dialog. So the
        // not-found dialog was never shown for the destroyed screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void detailScreenLeftBeforeItsAnswerShowsNoDialog() {
        Salarydetails february = slip(tabs("PF1001", "ramesh@123"), "202202");
        // Only the leave encashment link is clicked. Its intent is taken below instead of
        // launching the screen through next.
        for (View row : rows(february, R.id.recycler_view1)) {
            if (text(row, R.id.earning_title).equals("LEAVE ENCASHMENT")) {
                row.findViewById(R.id.earningsviewdetails).performClick();
            }
        }
        // The intent is captured so the screen can be built by hand under the stub's lock.
        Intent intent = started(february);
        stub.revoke(intent.getStringExtra("Token")); // answered "UnAuthorized Access" in a dialog
        AtomicBoolean done = done("sal_ed_get_sal");
        synchronized (stub) { // the stub answers under its lock, so the answer waits until the screen is gone
            ActivityController<LeaveEncashment> screen = Robolectric.buildActivity(LeaveEncashment.class, intent).setup();
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        await(done::get);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void aChildRowShownAgainForAnotherChildShowsItsHandicap() throws Exception {
        // The stub's 202203 line with code EM016 gets a second child before sign-in, so the slip
        // loads both.
        JSONArray lines = stub.data("salary").getJSONObject("PF1001").getJSONObject("months").getJSONObject("202203")
                .getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getString("code").equals("EM016")) {
                JSONArray children = lines.getJSONObject(i).getJSONArray("details");
                // The copy goes through toString, which makes the new child an independent object.
                // relativeId, name, relation and handicap are then changed.
                children.put(new JSONObject(children.getJSONObject(0).toString()).put("relativeId", "3")
                        .put("name", "PRIYA KUMARI").put("relation", "Daughter").put("handicap", "YES"));
            }
        }
        ChildEducation screen = details(slip(tabs("PF1001", "ramesh@123"), "202203"), "CHILDREN EDUCATION ALLOWANCE",
                ChildEducation.class);
        assertEquals(2, rows(screen, R.id.childeducation_recycler_view).size());
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.childeducation_recycler_view);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // One holder is bound to position 0 and then to position 1. The reused view must switch
        // the handicap fields from hidden to shown, not keep the first binding's state.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.childhandicaped).getVisibility());
        adapter.bindViewHolder(row, 1);
        assertEquals("YES", text(row.itemView, R.id.childhandicaped));
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.childhandicaped).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.handicapped).getVisibility());
    }

    private static Salarymmyear tabs(String empno, String password) {
        // Signs in and opens the salary card. Each call is a fresh sign-in, so stub changes made
        // before it are seen.
        Home home = signIn(empno, password);
        click(home, R.id.salary_details);
        return next(home, Salarymmyear.class);
    }

    private static Salarydetails slip(Salarymmyear tabs, String period) {
        // The period is submitted as typed. The slip opens only if the portal has data for it.
        type(tabs, R.id.idSearch, period);
        click(tabs, R.id.Submit);
        return next(tabs, Salarydetails.class);
    }

    /** The view of the tab at this position, once the pager shows it. */
    private static View tab(Salarymmyear tabs, int position) {
        ((ViewPager) tabs.findViewById(R.id.container)).setCurrentItem(position);
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The
        // fragment appears only after the pager creates it, so the test waits for it.
        await(() -> tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + position) != null);
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position)
                .getView();
    }

    /** Clicks "view details" on the slip's row with this description and launches the screen it opens. */
    private static <T extends Activity> T details(Salarydetails slip, String desc, Class<T> screen) {
        // Both lists are searched and every row with this description is clicked. If none matches,
        // nothing is clicked.
        for (View row : rows(slip, R.id.recycler_view1)) {
            if (text(row, R.id.earning_title).equals(desc)) {
                row.findViewById(R.id.earningsviewdetails).performClick();
            }
        }
        for (View row : rows(slip, R.id.recycler_view)) {
            if (text(row, R.id.ded_title).equals(desc)) {
                row.findViewById(R.id.deductionviewdetails).performClick();
            }
        }
        return next(slip, screen);
    }

    /** The intent of the app's activity that this one starts next, once it starts one. */
    private static Intent started(Activity from) {
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep its result. Each poll consumes one started
        // intent, and intents without a component are passed over, so the result is an explicit
        // start of an app screen.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    /** Set once the app's next request to this endpoint is done with: answered, failed or cancelled. */
    private static AtomicBoolean done(String endpoint) {
        AtomicBoolean done = new AtomicBoolean();
        MySingleton.getInstances(RuntimeEnvironment.getApplication()).getRequestQueue()
                .addRequestFinishedListener(request -> {
                    // Requests are matched by their resolved URL. Any request to this endpoint
                    // sets the flag, whether answered, failed or cancelled.
                    if (request.getUrl().equals(UrlMapper.resolveUrl(endpoint))) {
                        done.set(true);
                    }
                });
        return done;
    }

    /** The rows of a list, once its answer has arrived. */
    private static List<View> rows(Activity activity, int list) {
        RecyclerView view = (RecyclerView) activity.findViewById(list);
        // The wait holds until every adapter item has a child view, so the list returned is
        // complete.
        await(() -> view.getAdapter() != null && view.getChildCount() == view.getAdapter().getItemCount());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    private static List<String> titles(Activity activity, int list, int title) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(activity, list)) {
            titles.add(text(row, title));
        }
        return titles;
    }
}
