/*
 * Tests the PF withdrawal application screens opened from Home's card, against the portal stub.
 * openForm signs in and keeps that Home in a field; go picks the withdrawal type and waits for the
 * employee's figures, then purpose picks a purpose and waits for its maximum eligibility, and the
 * tests call them in that order. Saving, viewing, mailing, downloading and withdrawing are checked
 * on screen, in the stub's stored applications and outbox, and in the PDF on external storage.
 */
package com.example.praveen.loginapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.PFApplicationEntry;
import com.example.praveen.loginapplication.ModelClasses.PFApplicationSuccessEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The PF withdrawal application, from Home's card. */
public class PfApplicationTest extends PortalTest {

    /**
     * The code expected for a newly saved application: PFA, the current year, then 000174.
     */
    private static final String NEW_CODE = "PFA" + LocalDate.now().getYear() + "000174";

    @Test
    public void newApplicationIsSavedAndItsPdfDownloadsFromTheSuccessScreen() throws Exception {
        PFApplicationEntry form = openForm();
        go(form, 0);
        // The balances and accounting unit come from the stub for PF1001 once go has waited for
        // them.
        assertEquals("1721344", text(form, R.id.pfbalance));
        assertEquals("1671344", text(form, R.id.pfclearbalance));
        assertEquals("50000", text(form, R.id.pfoutstanding));
        assertEquals("NR/NORTHERN RAILWAY", text(form, R.id.pfau));
        purpose(form, 1, "PFT101 Education of children", "835672");
        type(form, R.id.pfappliedamount, "200000");
        type(form, R.id.pfnoofinstall, "24");
        type(form, R.id.pfremarks, "College fees");
        click(form, R.id.savedproceed);
        // ok dismisses this dialog, and only then does the form start the success screen.
        assertEquals("Your PF withdrawal application " + NEW_CODE + " has been saved", dialogMessage());
        ok();
        PFApplicationSuccessEntry success = next(form, PFApplicationSuccessEntry.class);
        assertEquals(NEW_CODE, success.getIntent().getStringExtra("applicationCode"));
        await(() -> NEW_CODE.equals(text(success, R.id.pfapplicationcode)));
        // Six shown values are joined with spaces so a single comparison covers them all; the type
        // and purpose codes appear as their labels.
        assertEquals("Temporary Education of children 200000 24 College fees Submitted", text(success, R.id.pfwithdrawaltype)
                + " " + text(success, R.id.pfpurpose) + " " + text(success, R.id.pfinprogressappliedamount) + " "
                + text(success, R.id.pfnoofinstallment) + " " + text(success, R.id.pfinprogressremarks) + " "
                + text(success, R.id.pfapplicationstatus));
        // Index 1 is the new application, since PF1001's stored list already holds one before the
        // test; S is the status shown as Submitted.
        assertEquals("S", stub.data("pf").getJSONObject("PF1001").getJSONArray("applications")
                .getJSONObject(1).getString("status"));

        // Downloading before storage is allowed sends nothing; granting it answers the activity's
        // pending permission request, which lets the download go ahead.
        downloadWithoutStorage(success, R.id.downloadpdf);
        grantStorage(success);
        assertEquals("Downloaded successfully to RESS/PFApplication" + NEW_CODE + ".pdf", dialogMessage());
        assertPdf(new File(Environment.getExternalStorageDirectory(), "RESS/PFApplication" + NEW_CODE + ".pdf"));
    }

    @Test
    public void applicationInProgressIsShownMailedDownloadedAndWithdrawn() throws Exception {
        // Adds an application still in progress before sign-in, so the card opens it rather than
        // an empty form.
        stub.data("pf").getJSONObject("PF1001").getJSONArray("applications").put(new JSONObject()
                .put("applicationCode", NEW_CODE).put("type", "PFF").put("subType", "PFF202")
                .put("appliedAmount", "300000").put("instalmentNo", "0").put("remarks", "Car")
                .put("applicationDate", "01-12-2026").put("status", "S"));
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.pfApplicationEntry);
        PFApplicationEntry view = next(home, PFApplicationEntry.class);
        await(() -> NEW_CODE.equals(text(view, R.id.pfapplicationcode)));
        assertEquals("Final Purchase of vehicle 300000 Submitted", text(view, R.id.pfwithdrawaltype) + " "
                + text(view, R.id.pfpurpose) + " " + text(view, R.id.pfinprogressappliedamount) + " "
                + text(view, R.id.pfapplicationstatus));

        downloadWithoutStorage(view, R.id.downloadpdf);
        grantStorage(view);
        assertEquals("Downloaded successfully to RESS/PFApplication" + NEW_CODE + ".pdf", dialogMessage());
        assertPdf(new File(Environment.getExternalStorageDirectory(), "RESS/PFApplication" + NEW_CODE + ".pdf"));

        // Dismissing the download dialog matters, because dialogMessage would otherwise return its
        // message at once instead of waiting for the mail dialog.
        ShadowDialog.getLatestDialog().dismiss();
        click(view, R.id.emailpfpdf);
        assertEquals("PDF of application " + NEW_CODE + " sent to ramesh.kumar@example.org", dialogMessage());
        // Only the outbox file whose name ends with this application's PDF name counts as its
        // attachment.
        File[] attachments = stub.outbox().listFiles((dir, name) -> name.endsWith("PFApplication" + NEW_CODE + ".pdf"));
        assertEquals(1, attachments.length);
        assertPdf(attachments[0]);

        ShadowDialog.getLatestDialog().dismiss();
        click(view, R.id.withdraw);
        // Withdrawing changes the stored status from S to W.
        assertEquals("PF application " + NEW_CODE + " withdrawn successfully", dialogMessage());
        assertEquals("W", stub.data("pf").getJSONObject("PF1001").getJSONArray("applications")
                .getJSONObject(1).getString("status"));
        // Closing the result dialog finishes the screen.
        ok();
        await(view::isFinishing);

        // Home from the start of the test is still live, so its card can be tapped again after the
        // token is revoked.
        stub.revoke(new LoginDetailsDataBean().getToken());
        click(home, R.id.pfApplicationEntry);
        assertEquals("UnAuthorized Access", dialogMessage());
    }

    @Test
    public void finalWithdrawalAndPurposeCodeGoToThePortal() {
        PFApplicationEntry form = openForm();
        go(form, 1);
        // A final withdrawal hides the instalment row, since only temporary ones repay in
        // instalments.
        assertEquals(View.GONE, form.findViewById(R.id.noofinstallrow).getVisibility());
        purpose(form, 1, "PFF201 Construction of house", "1504209");
        purpose(form, 2, "PFF202 Purchase of vehicle", "501403");
    }

    @Test
    @Config(qualifiers = "hi")
    public void hindiTemporaryAndFinalAreToldApartByLength() {
        // The app reads its language from this saved preference, so it is set to hi before the
        // form opens, alongside the hi resource qualifier.
        RuntimeEnvironment.getApplication().getSharedPreferences("Locale Preference", Context.MODE_PRIVATE).edit()
                .putString("Saved Locale", "hi").commit();
        PFApplicationEntry form = openForm();
        go(form, 0);
        assertEquals(View.VISIBLE, form.findViewById(R.id.noofinstallrow).getVisibility());
        purpose(form, 1, "PFT101 बच्चों की शिक्षा", "835672");
        form.finish();

        // Reopens the form from the Home that openForm kept, to check the final type under the
        // same language.
        PFApplicationEntry last = next(home, PFApplicationEntry.class, R.id.pfApplicationEntry);
        go(last, 1);
        assertEquals(View.GONE, last.findViewById(R.id.noofinstallrow).getVisibility());
        purpose(last, 1, "PFF201 मकान का निर्माण", "1504209");
    }

    @Test
    public void saveRefusesMissingFieldsBeforeSendingAndShowsThePortalsRefusal() throws Exception {
        PFApplicationEntry form = openForm();
        go(form, 0);
        purpose(form, 1, "PFT101 Education of children", "835672");
        int sent = stub.requests();
        type(form, R.id.pfnoofinstall, "24");
        // With no amount typed the save is refused on the device; refused dismisses each dialog so
        // the next check waits for a new one.
        refused(form, "Please select applied amount");
        type(form, R.id.pfappliedamount, "900000");
        type(form, R.id.pfnoofinstall, "");
        refused(form, "Select no. of installments");
        type(form, R.id.pfnoofinstall, "24");
        // Position 0 of the purpose spinner means no purpose chosen.
        select(form, R.id.withdrawalspinner, 0);
        refused(form, "Please select type of withdrawal");
        // None of the three refusals above reached the stub.
        assertEquals(sent, stub.requests());

        purpose(form, 1, "PFT101 Education of children", "835672");
        // 900000 exceeds the eligibility of 835672, so the save is refused with that limit in the
        // message.
        refused(form, "Applied amount exceeds the maximum eligibility of Rs. 835672. Please revise the applied amount.");
        type(form, R.id.pfappliedamount, "100000");
        type(form, R.id.pfnoofinstall, "60");
        // 60 instalments falls outside 12 to 36 and is refused as well.
        refused(form, "The number of instalments must be from 12 to 36");
        // Still only the one application the stub started with, so neither refused save was
        // stored.
        assertEquals(1, stub.data("pf").getJSONObject("PF1001").getJSONArray("applications").length());
    }

    private static void refused(PFApplicationEntry form, String message) {
        click(form, R.id.savedproceed);
        assertEquals(message, dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Set by openForm, so a test can open a second form from the same signed-in Home.
     */
    private Home home;

    private PFApplicationEntry openForm() {
        home = signIn("PF1001", "ramesh@123");
        return next(home, PFApplicationEntry.class, R.id.pfApplicationEntry);
    }

    /** Chooses the type of withdrawal and asks for the employee's figures. */
    private static void go(PFApplicationEntry form, int type) {
        // The type spinner's position chooses temporary at 0 or final at 1; go asks for figures,
        // and a filled balance shows the answer arrived.
        select(form, R.id.spinner, type);
        click(form, R.id.goSubmit);
        await(() -> text(form, R.id.pfbalance).length() > 0);
    }

    /** Chooses a purpose and waits for the portal's maximum eligibility. */
    private static void purpose(PFApplicationEntry form, int position, String label, String eligibility) {
        // Checks the label at that position first, so a reordered list fails here instead of
        // choosing the wrong purpose.
        Spinner purposes = (Spinner) form.findViewById(R.id.withdrawalspinner);
        assertEquals(label, purposes.getAdapter().getItem(position));
        select(form, R.id.withdrawalspinner, position);
        await(() -> eligibility.equals(text(form, R.id.pfmaxeligibility)));
    }

    private static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // setSelection only takes effect as the looper runs, so the wait lasts until the spinner
        // reports the new position.
        await(() -> ((Spinner) activity.findViewById(id)).getSelectedItemPosition() == position);
    }

    private static void ok() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    }

    private static void assertPdf(File file) throws Exception {
        // ISO-8859-1 turns each byte into one character, so the binary PDF can be searched as a
        // string for its header and the application code.
        String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("PF withdrawal application " + NEW_CODE));
    }
}
