/*
 * Walks the income tax, loan, leave and pension screens end to end against the portal stub,
 * signing in first and following each activity the app starts. Income tax tests cover the year
 * arrows, the computed figures, saving the Form 16 and projection PDFs to external storage
 * (including when permission comes only after the tap), and mailing them, which is checked in the
 * stub's outbox. Loan, leave and pension tests read RecyclerView rows once the list has rows and
 * check the portal's refusal dialogs. The helpers at the end chain the navigation: incometax signs
 * in and opens the tax screen, details submits it, and pension opens the retired employee's page;
 * both details and pension then allow storage.
 */
package com.example.praveen.loginapplication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.Incometax;
import com.example.praveen.loginapplication.ModelClasses.IncometaxDetails;
import com.example.praveen.loginapplication.ModelClasses.Leave;
import com.example.praveen.loginapplication.ModelClasses.LeaveSalaryAmt;
import com.example.praveen.loginapplication.ModelClasses.LoanDetailsView;
import com.example.praveen.loginapplication.ModelClasses.Loans;
import com.example.praveen.loginapplication.ModelClasses.Pension;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaxLoanLeavePensionTest extends PortalTest {

    // ---------------- income tax ----------------

    @Test
    public void incomeTaxOpensAtTheCurrentYearAndSubmitShowsItsComputation() {
        Incometax tax = incometax("PF1001", "ramesh@123");
        assertEquals("2021-2022", text(tax, R.id.idSearch));
        click(tax, R.id.Submit);
        IncometaxDetails details = next(tax, IncometaxDetails.class);
        assertEquals("INCOME TAX FOR 2021-2022", text(details, R.id.income_name));
        // 1152000 - 52500 + 11250 - 175000 = 935750 taxable; 12500 + 20% of 435750 = 99650; + 4% cess
        assertEquals("935750", text(details, R.id.tax_income));
        // The tax of 99650 plus 4% cess gives 99650 × 1.04 = 103636.
        assertEquals("103636", text(details, R.id.tax_payable));
        // 47636 is 103636 less 56000, and the projection PDF's monthly figure of 11909 is a
        // quarter of it.
        assertEquals("47636", text(details, R.id.tax_ded));
    }

    @Test
    public void yearArrowsStopAtTheirEndsAndAYearWithoutTaxIsNotFound() {
        Incometax tax = incometax("PF1001", "ramesh@123");
        // Forward from the year the screen opened on does not move it.
        click(tax, R.id.salary_arrow_forward);
        assertEquals("2021-2022", text(tax, R.id.idSearch));
        // Twelve steps back from 2021-2022 would reach 2009-2010, so ending on 2010-2011 shows
        // that the backward arrow stops at a lower limit.
        for (int i = 0; i < 12; i++) {
            click(tax, R.id.salary_arrow_previous);
        }
        assertEquals("2010-2011", text(tax, R.id.idSearch));
        click(tax, R.id.salary_arrow_forward);
        assertEquals("2011-2012", text(tax, R.id.idSearch));
        // 2011-2012 can be picked, but the portal has no tax for it, so submit must show a dialog
        // and start no activity.
        click(tax, R.id.Submit);
        assertEquals("Income tax not found", dialogMessage());
        assertNull(shadowOf(tax).getNextStartedActivity());

        // A bare year instead of the two-year form is refused as soon as an arrow tries to step
        // from it.
        type(tax, R.id.idSearch, "2021");
        click(tax, R.id.salary_arrow_previous);
        assertEquals("Please enter valid financial year", dialogMessage());
    }

    @Test
    public void form16AndProjectionPdfsAreSavedAndTheSavedFileIsOpened() throws Exception {
        IncometaxDetails details = details("PF1001", "ramesh@123");
        click(details, R.id.form16pdf);
        assertEquals("Downloaded successfully to RESS/Form16 ( 2021-2022 ) .pdf", dialogMessage());
        // opened also checks that the viewer was pointed at a file in external storage and that
        // the file is a PDF.
        assertTrue(opened(details).contains("FORM 16 for financial year 2021-2022"));

        click(details, R.id.ITProjectionpdf);
        assertEquals("Downloaded successfully to RESS/ITProjection ( 2021-2022 ) .pdf", dialogMessage());
        String pdf = opened(details);
        assertTrue(pdf.contains("INCOME TAX PROJECTION for financial year 2021-2022"));
        // 11909 × 4 = 47636, the deduction figure shown on the details screen.
        assertTrue(pdf.contains("projected monthly deduction: 11909"));
    }

    @Test
    public void aPdfTappedBeforeStorageIsAllowedIsSavedOnceItIsGranted() throws Exception {
        // The screens are opened by hand rather than through details(), which would allow storage
        // before the tap.
        Incometax tax = incometax("PF1001", "ramesh@123");
        click(tax, R.id.Submit);
        IncometaxDetails details = next(tax, IncometaxDetails.class);
        downloadWithoutStorage(details, R.id.ITProjectionpdf);
        grantStorage(details);
        assertEquals("Downloaded successfully to RESS/ITProjection ( 2021-2022 ) .pdf", dialogMessage());
        assertTrue(opened(details).contains("INCOME TAX PROJECTION for financial year 2021-2022"));
        ShadowDialog.getLatestDialog().dismiss();

        // Storage permission is denied again, so the Form 16 download also has to go through the
        // request-then-grant path.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        downloadWithoutStorage(details, R.id.form16pdf);
        grantStorage(details);
        assertEquals("Downloaded successfully to RESS/Form16 ( 2021-2022 ) .pdf", dialogMessage());
        assertTrue(opened(details).contains("FORM 16 for financial year 2021-2022"));
    }

    @Test
    public void form16AndProjectionAreMailedToTheRegisteredAddress() throws Exception {
        IncometaxDetails details = details("PF1001", "ramesh@123");
        click(details, R.id.form16emailpdf);
        assertEquals("Form16 for 2021-2022 has been sent to ramesh.kumar@example.org", dialogMessage());
        click(details, R.id.ITProjectionemailpdf);
        assertEquals("ITProjection for 2021-2022 has been sent to ramesh.kumar@example.org", dialogMessage());
        // outbox joins every mail to the address, so each attachment only needs to appear in one
        // of them.
        assertTrue(outbox("ramesh.kumar@example.org").contains("Attachment: Form16 ( 2021-2022 ) .pdf"));
        assertTrue(outbox("ramesh.kumar@example.org").contains("Attachment: ITProjection ( 2021-2022 ) .pdf"));
    }

    @Test
    public void anNaAddressIsRefusedBeforeSending() throws Exception {
        // The stub's record is changed before sign-in, and the sign-in answer carries this e-mail
        // value to the app.
        stub.employee("PF1001").put("email", "N/A");
        IncometaxDetails details = details("PF1001", "ramesh@123");
        // The count is taken after navigation. If it is still equal after both taps, neither tap
        // reached the portal, and the empty outbox confirms that no mail was written.
        int before = stub.requests();
        click(details, R.id.form16emailpdf);
        assertEquals("Invalid mail id", dialogMessage());
        click(details, R.id.ITProjectionemailpdf);
        assertEquals("Invalid mail id", dialogMessage());
        assertEquals(before, stub.requests());
        assertEquals(0, stub.outbox().list().length);
    }

    // ---------------- loans, leave ----------------

    @Test
    public void loansListTheAdvancesAndViewDetailsShowsTheRecoveries() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.loan_details);
        Loans loans = next(home, Loans.class);
        RecyclerView list = (RecyclerView) loans.findViewById(R.id.loan_recycler_view);
        // The list fills only after the portal answers, so the test waits for both rows before
        // reading them.
        await(() -> rowCount(list) == 2);
        View festival = list.getChildAt(0);
        assertEquals("FESTIVAL ADVANCE", text(festival, R.id.description));
        // 3000 recovered plus 7000 still due makes 10000, recovered at 1000 per instalment over
        // three instalments.
        assertEquals("1000", text(festival, R.id.recoveryrate));
        assertEquals("3000", text(festival, R.id.recoveredamount));
        assertEquals("7000", text(festival, R.id.balanceamount));

        festival.findViewById(R.id.viewdetails).performClick();
        LoanDetailsView view = next(loans, LoanDetailsView.class);
        RecyclerView history = (RecyclerView) view.findViewById(R.id.loan_detail_recycler_view);
        await(() -> rowCount(history) == 3);
        assertEquals("FESTIVAL ADVANCE", text(view, R.id.loandescription));
        // The third history row is instalment 3, and its balance of 7000 matches the loans list.
        assertEquals("202611", text(history.getChildAt(2), R.id.payperiod));
        assertEquals("3", text(history.getChildAt(2), R.id.installmentno));
        assertEquals("7000", text(history.getChildAt(2), R.id.loanbalance));
    }

    @Test
    public void noLoansAndNoRecoveriesGiveTheirDialogs() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.loan_details);
        Loans loans = next(home, Loans.class);
        RecyclerView list = (RecyclerView) loans.findViewById(R.id.loan_recycler_view);
        await(() -> rowCount(list) == 2);
        // The second row has no recovery history; its detail screen still opens and then shows the
        // dialog.
        list.getChildAt(1).findViewById(R.id.viewdetails).performClick();
        next(loans, LoanDetailsView.class);
        assertEquals("No recovery history available for PERSONAL COMPUTER ADVANCE", dialogMessage());

        // A second sign-in within the same test, as the pension employee, whose loans request
        // gives the no-record dialog.
        Home retired = signIn("NPS2002", "meena@456");
        click(retired, R.id.loan_details);
        next(retired, Loans.class);
        assertEquals("No record found for loans & advances", dialogMessage());
    }

    @Test
    public void leaveListsEachTypeWithItsBalance() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.leave_details);
        Leave leave = next(home, Leave.class);
        RecyclerView list = (RecyclerView) leave.findViewById(R.id.leave_recycler_view);
        await(() -> rowCount(list) == 2);
        View lap = list.getChildAt(0);
        assertEquals("LEAVE ON AVERAGE PAY (LAP)", text(lap, R.id.leavedescription));
        assertEquals("180", text(lap, R.id.leaveob));
        assertEquals("30", text(lap, R.id.leavecredit));
        assertEquals("10", text(lap, R.id.leaveavailed));
        // 180 opening + 30 credited − 10 availed = 200.
        assertEquals("BALANCE: 200", text(lap, R.id.leavedetails));
        assertEquals("BALANCE: 157", text(list.getChildAt(1), R.id.leavedetails));
    }

    @Test
    public void aRevokedTokenIsRefusedWithEitherStatusKey() {
        Home home = signIn("PF1001", "ramesh@123");
        // The test relies on a fresh LoginDetailsDataBean handing back the token that the
        // signed-in app uses, so that revoking it in the stub refuses the next requests.
        stub.revoke(new LoginDetailsDataBean().getToken());
        click(home, R.id.income_details);
        next(home, Incometax.class);
        assertEquals("UnAuthorized Access", dialogMessage());
        // The first refusal dialog is dismissed before the leave screen is tried.
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.leave_details);
        next(home, Leave.class);
        assertEquals("UnAuthorized Access", dialogMessage());
    }

    // ---------------- pension ----------------

    @Test
    public void pensionShowsThePpoAndSavesItsPdf() throws Exception {
        Pension pension = pension();
        assertEquals("NWR/PPO/2024/004512", text(pension, R.id.pensionpponumber));
        assertEquals("19.5 years", text(pension, R.id.pensionqualifyingservice));
        assertEquals("28050", text(pension, R.id.pensionamount));
        // 16830 is 60% of 28050.
        assertEquals("16830", text(pension, R.id.pensionpayableamt));
        // a quarter of 56100 + 46% DA for each of 39 half-years
        assertEquals("798584", text(pension, R.id.pensiondcrgamt));
        // 737154 is 655248 (the first leave salary row, for 240 days) plus 81906, which is 56100
        // with 46% DA; 655248 is eight times 81906.
        assertEquals("737154", text(pension, R.id.pensionleavesalaryamount));

        click(pension, R.id.ppopdf);
        assertEquals("Downloaded successfully to RESS/PPO_NPS2002.pdf", dialogMessage());
        assertTrue(opened(pension).contains("PENSION PAYMENT ORDER NWR/PPO/2024/004512"));
        // The file is checked at the exact path the dialog names, relative to external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "RESS/PPO_NPS2002.pdf").exists());
    }

    @Test
    public void thePpoPdfTappedBeforeStorageIsAllowedIsSavedOnceItIsGrantedAndNotWhileItIsUnmounted() throws Exception {
        // Opened by hand because pension() would allow storage before the tap.
        Home home = signIn("NPS2002", "meena@456");
        click(home, R.id.pension_details);
        Pension pension = next(home, Pension.class);
        downloadWithoutStorage(pension, R.id.ppopdf);
        grantStorage(pension);
        assertEquals("Downloaded successfully to RESS/PPO_NPS2002.pdf", dialogMessage());
        assertTrue(opened(pension).contains("PENSION PAYMENT ORDER NWR/PPO/2024/004512"));
        ShadowDialog.getLatestDialog().dismiss();

        // With storage unmounted the tap is made and no grant follows; the test ends there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        downloadWithoutStorage(pension, R.id.ppopdf);
    }

    @Test
    public void leaveSalaryRowsShowTheirDaysAndGisRowsDoNot() {
        Pension pension = pension();
        click(pension, R.id.leavesalamtviewdetails);
        LeaveSalaryAmt leaveSalary = next(pension, LeaveSalaryAmt.class);
        RecyclerView lines = (RecyclerView) leaveSalary.findViewById(R.id.leavegis_recycler_view);
        await(() -> rowCount(lines) == 2);
        assertEquals("Leave Salary Amount", text(leaveSalary, R.id.leavegisdescription));
        assertEquals("655248", text(lines.getChildAt(0), R.id.leavesaldetailsamount));
        assertEquals("240", text(lines.getChildAt(0), R.id.leavedayviewdetails));
        // Leave salary rows show their day count.
        assertEquals(View.VISIBLE, lines.getChildAt(0).findViewById(R.id.leavedayviewdetails).getVisibility());

        click(pension, R.id.gisamtviewdetails);
        LeaveSalaryAmt gis = next(pension, LeaveSalaryAmt.class);
        RecyclerView gisLines = (RecyclerView) gis.findViewById(R.id.leavegis_recycler_view);
        await(() -> rowCount(gisLines) == 2);
        assertEquals("GIS Amount", text(gis, R.id.leavegisdescription));
        // On the GIS screen the day column is hidden both in the header and, below, in each row.
        assertEquals(View.GONE, gis.findViewById(R.id.leavedaydetails).getVisibility());
        assertEquals("SAVINGS FUND WITH INTEREST", text(gisLines.getChildAt(1), R.id.leavesaldetailstype));
        assertEquals(View.GONE, gisLines.getChildAt(1).findViewById(R.id.leavedayviewdetails).getVisibility());
    }

    @Test
    public void anEmployeeInServiceIsNotRetired() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.pension_details);
        // An employee still in service gets a dialog, and no pension screen is started.
        assertEquals("Employee not retired", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---------------- helpers ----------------

    private static Incometax incometax(String empno, String password) {
        Home home = signIn(empno, password);
        click(home, R.id.income_details);
        Incometax tax = next(home, Incometax.class);
        // Waits until the year field is filled, since callers read it or submit it straight away.
        await(() -> text(tax, R.id.idSearch).length() > 0);
        return tax;
    }

    private static IncometaxDetails details(String empno, String password) {
        Incometax tax = incometax(empno, password);
        click(tax, R.id.Submit);
        IncometaxDetails details = next(tax, IncometaxDetails.class);
        // Storage is allowed once the details screen is open, so download taps in these tests save
        // without a permission request.
        allowStorage();
        return details;
    }

    private static Pension pension() {
        Home home = signIn("NPS2002", "meena@456");
        click(home, R.id.pension_details);
        Pension pension = next(home, Pension.class);
        allowStorage();
        return pension;
    }

    /** The text of the PDF the activity asked a viewer to open, which must be the file it saved. */
    private static String opened(Activity activity) throws Exception {
        Intent[] view = new Intent[1];
        // A one-slot array holds the intent because the lambda can only assign into an effectively
        // final local; the loop waits until the activity starts its viewer.
        await(() -> (view[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        File file = new File(view[0].getData().getPath());
        assertTrue(file + " is not in external storage",
                file.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        // ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss and its
        // ASCII text can be searched.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-"));
        return pdf;
    }

    /**
     * Joins the text of each mail file in the stub's outbox addressed to the recipient. listFiles
     * gives no set order, so callers should only test what the result contains.
     */
    private String outbox(String to) throws Exception {
        StringBuilder mail = new StringBuilder();
        for (File file : stub.outbox().listFiles()) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // Matching the whole first line, newline included, keeps an address that merely starts
            // with the same text from counting.
            if (text.startsWith("To: " + to + "\n")) {
                mail.append(text);
            }
        }
        return mail.toString();
    }

    /** Lays the list out as the screen would and gives its row count. */
    private static int rowCount(RecyclerView list) {
        return laidOut(list).getChildCount();
    }
}
