/*
 * Drives the account screens under Robolectric against the portal stub that PortalTest starts and
 * stops around each test. Each test signs in or opens the launcher, types and taps as a user
 * would, and waits on the main looper until the stub's answers reach the screen. It then checks
 * texts, visibilities, started intents and what the stub stored. Registration also needs the
 * newest OTP from the stub's outbox, fed back to the app as a received SMS built by smsPdu.
 */
package com.example.praveen.loginapplication;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.praveen.loginapplication.DataBean.LoginDetailsDataBean;
import com.example.praveen.loginapplication.ModelClasses.AboutUs;
import com.example.praveen.loginapplication.ModelClasses.BioData;
import com.example.praveen.loginapplication.ModelClasses.ContactUs;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.MainActivity;
import com.example.praveen.loginapplication.ModelClasses.Notify;
import com.example.praveen.loginapplication.ModelClasses.PasswordUpdation;
import com.example.praveen.loginapplication.ModelClasses.Register;
import com.example.praveen.loginapplication.ModelClasses.RegisterOTP;
import com.example.praveen.loginapplication.ModelClasses.SharedPreManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test gets a fresh stub, so edits to an employee's record or a revoked token stay within
 * that test.
 */
public class AccountTest extends PortalTest {

    @Test
    public void dashboardLabelsThePfCardByTheEmployeesScheme() throws Exception {
        // Sets the date of birth to tomorrow's day and month, so sign-in is not a birthday and the
        // plain welcome shows; 86400000 ms is one day.
        stub.employee("PF1001").put("dob", new SimpleDateFormat("dd-MM", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + 86400000L)) + "-1975");
        Home pf = signIn("PF1001", "ramesh@123");
        assertEquals("Provident fund", text(pf, R.id.ppf));
        assertEquals(View.VISIBLE, pf.findViewById(R.id.welcomemessage).getVisibility());
        // The NPS employee gets the NPS label and logo on the same card id, and the logo is
        // checked by the drawable resource it was created from.
        Home nps = signIn("NPS2002", "meena@456");
        assertEquals("NPS", text(nps, R.id.ppf));
        assertEquals(R.drawable.npslogoh, shadowOf(((ImageView) nps.findViewById(R.id.ppfimageview))
                .getDrawable()).getCreatedFromResId());
    }

    @Test
    public void birthdayGreetingOnTheEmployeesBirthday() throws Exception {
        // Today's day and month with any year makes the sign-in a birthday, which swaps the
        // welcome for the greeting with the name in capitals.
        stub.employee("PF1001").put("dob", new SimpleDateFormat("dd-MM", Locale.ENGLISH).format(new Date()) + "-1975");
        Home home = signIn("PF1001", "ramesh@123");
        assertEquals(View.VISIBLE, home.findViewById(R.id.happybirthdaymessage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.welcomemessage).getVisibility());
        assertEquals("Happy Birthday, RAMESH KUMAR!", text(home, R.id.happybirthday));
    }

    @Test
    public void hindiSwitchesHomesTextsAndIsRemembered() {
        Home home = signIn("PF1001", "ramesh@123");
        // RoboMenuItem stands in for a tap on the options menu; getlang then shows which language
        // code Home kept.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_hindi));
        assertEquals("स्वागत है", text(home, R.id.idWelcome));
        assertEquals("hi", home.getlang());
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_english));
        assertEquals("Welcome", text(home, R.id.idWelcome));
        assertEquals("en", home.getlang());
    }

    @Test
    public void notificationsListTheEmployeesMessagesOrNone() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.notificationlayout);
        Notify notify = next(home, Notify.class);
        RecyclerView list = (RecyclerView) notify.findViewById(R.id.notification_recycler_view);
        // Rows arrive after the stub answers, so the wait lasts until the adapter is set and both
        // of this employee's rows are laid out.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Salary for November 2026 has been processed.",
                text(list.getChildAt(0), R.id.notificationmessage));

        Home other = signIn("NPS2002", "meena@456");
        click(other, R.id.notificationlayout);
        Notify none = next(other, Notify.class);
        // NPS2002 has no messages, so the empty notice shows and the list is hidden.
        await(() -> none.findViewById(R.id.nonotification).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.notification_recycler_view).getVisibility());
    }

    @Test
    public void recentActivitiesFillTheDialog() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_recent);
        // The dialog shows before its data arrives; waiting on the mobile number means the
        // registration date beside it is filled too.
        await(() -> "9876543210".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.mobileNumberdetails)).getText().toString()));
        assertEquals("02-01-2017", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.registrationdetails)).getText().toString());
    }

    @Test
    public void passwordChangeChecksAndChangesThePortalsPassword() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_password);
        PasswordUpdation password = next(home, PasswordUpdation.class);
        type(password, R.id.etoldpassword, "ramesh@123");
        type(password, R.id.etnewpassword, "new@1");
        type(password, R.id.etconfirmpassword, "new@2");
        // The request count before submitting lets the test prove a mismatched new and confirm
        // password is refused without contacting the stub.
        int sent = stub.requests();
        click(password, R.id.etbtnsubmit);
        assertEquals("Password doesn't match", dialogMessage());
        assertEquals(sent, stub.requests());

        // Old password wrong while new and confirm match now, so the request goes out and the
        // stub's refusal is shown.
        type(password, R.id.etoldpassword, "wrong");
        type(password, R.id.etconfirmpassword, "new@1");
        click(password, R.id.etbtnsubmit);
        assertEquals("Wrong password", dialogMessage());

        type(password, R.id.etoldpassword, "ramesh@123");
        click(password, R.id.etbtnsubmit);
        assertEquals("Password updated successfully", dialogMessage());
        assertEquals("new@1", stub.employee("PF1001").optString("password"));
        // signIn only returns after Home starts, so this proves the stub accepts the new password.
        signIn("PF1001", "new@1");
    }

    @Test
    public void bioDataShowsTheRecordWithItsConditionalRows() throws Exception {
        Home pf = signIn("PF1001", "ramesh@123");
        click(pf, R.id.biodata);
        BioData bio = next(pf, BioData.class);
        assertEquals("RAMESH KUMAR", text(bio, R.id.name));
        // A PF employee has no PRAN, shows the 7th pay level row and has no ticket row; the NPS
        // record below shows all three the other way.
        assertEquals(View.GONE, bio.findViewById(R.id.prannumber).getVisibility());
        assertEquals(View.VISIBLE, bio.findViewById(R.id.employee7paylevel).getVisibility());
        assertEquals(View.GONE, bio.findViewById(R.id.ticketnumber).getVisibility());

        Home nps = signIn("NPS2002", "meena@456");
        click(nps, R.id.biodata);
        BioData other = next(nps, BioData.class);
        assertEquals("110045678901", text(other, R.id.pran));
        assertEquals(View.VISIBLE, other.findViewById(R.id.prannumber).getVisibility());
        assertEquals(View.VISIBLE, other.findViewById(R.id.empgradelevel).getVisibility());
        assertEquals("T-4521", text(other, R.id.ticketno));
        // The home button finishes BioData rather than starting a new Home; Home's singleTask
        // launch mode is what the back stack relies on.
        click(other, R.id.home);
        assertTrue(other.isFinishing());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, other.getPackageManager()
                .getActivityInfo(new ComponentName(other, Home.class), 0).launchMode);
    }

    @Test
    public void drawerLinksOpenTheirScreensAndIntents() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_about);
        next(home, AboutUs.class);
        drawer(home, R.id.nav_contact);
        ContactUs contact = next(home, ContactUs.class);
        assertEquals("01123456789", text(contact, R.id.dial));
        assertEquals("helpdesk@support.example", text(contact, R.id.urlmail));
        click(contact, R.id.phone_no_click);
        // Tapping the number starts a dial intent with a tel: URI of the shown number.
        assertEquals("tel:01123456789", shadowOf(contact).getNextStartedActivity().getData().toString());
        click(contact, R.id.url);
        // The mail link starts a chooser, and the mail intent sits wrapped inside its
        // EXTRA_INTENT.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("helpdesk@support.example", mail.getData().getSchemeSpecificPart());
        drawer(home, R.id.nav_faq);
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().endsWith("/mAIMS/mAIMSFAQ"));
        drawer(home, R.id.nav_rate);
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().contains("play.google.com"));
        drawer(home, R.id.nav_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Railway Employee Self Service"));
    }

    @Test
    public void logoutClearsTheSessionAndTheToken() throws Exception {
        Home home = signIn("PF1001", "ramesh@123");
        // The token is read before logout, so the stub can be asked about it after the session is
        // cleared.
        String token = new LoginDetailsDataBean().getToken();
        assertTrue(SharedPreManager.isLoggedIn());
        drawer(home, R.id.nav_logout);
        // button1 is the positive button of the logout confirmation.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1)
                .performClick();
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda hand out the intent it found; logout starts the
        // launcher from the application, not from Home.
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue((started[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(SharedPreManager.isLoggedIn());
        // tokenHolder returning null shows the stub no longer maps the old token to an employee.
        assertNull(stub.tokenHolder(new JSONObject().put("token", token)));
    }

    @Test
    public void registrationConfirmsTheOtpFromTheSms() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tvregister);
        Register register = next(main, Register.class);
        type(register, R.id.empnumber, "PF1001");
        type(register, R.id.mobilenum, "9876543210");
        type(register, R.id.dateofbirth, "01011990");
        click(register, R.id.etbtnreg);
        // The date of birth 01011990 does not match PF1001's record, so registration is refused
        // before any OTP screen.
        assertEquals("Employee number, mobile number and date of birth do not match our records", dialogMessage());
        type(register, R.id.dateofbirth, "14031975");
        click(register, R.id.etbtnreg);
        RegisterOTP otp = next(register, RegisterOTP.class);

        // Types a code that differs from the OTP just sent: 000000, or 111111 if 000000 happened
        // to be the real one.
        type(otp, R.id.idSearch, "000000".equals(lastOtp()) ? "111111" : "000000");
        click(otp, R.id.Submit);
        await(() -> "Invalid OTP".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        click(otp, R.id.resend);
        // Resending creates a new OTP, so the code is read from the outbox only after the resend
        // toast.
        await(() -> "OTP Resent to your Mobile No.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        String sent = lastOtp();
        // A broadcast of SMS_RECEIVED with one 3GPP PDU imitates the radio delivering the text;
        // the app is expected to pick the OTP out and type it into the field itself.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {smsPdu("Your RESS OTP is " + sent)}).putExtra("format", "3gpp"));
        await(() -> sent.equals(text(otp, R.id.idSearch)));
        click(otp, R.id.Submit);
        Home home = next(otp, Home.class);
        assertEquals("RAMESH KUMAR", text(home, R.id.idEmpName));
        // After registration the OTP becomes the password, both in the dialog and in the stub's
        // record.
        assertEquals("Your UserID is PF1001 And Your Password is " + sent, dialogMessage());
        assertEquals(sent, stub.employee("PF1001").optString("password"));
    }

    @Test
    public void aRefusedTokenOrNoConnectionIsToldInADialog() {
        Home home = signIn("PF1001", "ramesh@123");
        // Revoking the signed-in token makes the next request come back unauthorised; stopping the
        // stub then makes the one after fail to connect.
        stub.revoke(new LoginDetailsDataBean().getToken());
        click(home, R.id.biodata);
        assertEquals("UnAuthorized Access", dialogMessage());
        stub.stop();
        click(home, R.id.salary_details);
        assertEquals("Failed to get connection", dialogMessage());
    }

    /** The newest OTP the stub sent, from its outbox. */
    private String lastOtp() throws Exception {
        // Message files are sorted by path name and the last one is read; the outbox must hold at
        // least one message or the index is out of range.
        File[] messages = stub.outbox().listFiles();
        Arrays.sort(messages);
        Matcher matcher = Pattern.compile("OTP is (\\d{6})")
                .matcher(new String(Files.readAllBytes(messages[messages.length - 1].toPath()), StandardCharsets.UTF_8));
        // Takes the first six-digit code that follows "OTP is" in that message.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** A GSM SMS-DELIVER PDU holding the text, as the radio hands it on. */
    private static byte[] smsPdu(String text) {
        // The header bytes are written as given, then a user-data length and the text packed as
        // 7-bit septets.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        int[] head = {0x00, 0x04, 0x04, 0x81, 0x21, 0x43, 0x00, 0x00, 0x62, 0x21, 0x01, 0x21, 0x43, 0x65, 0x00};
        for (int b : head) {
            pdu.write(b);
        }
        // The length is counted in characters, that is septets, not in packed bytes.
        pdu.write(text.length());
        int bits = 0;
        int value = 0;
        for (char c : text.toCharArray()) {
            // Each character keeps only its low seven bits, added above the bits still waiting; a
            // full byte is written whenever eight bits are ready. For "Yo", 'Y' (0x59) waits as 7
            // bits, then 'o' (0x6F) shifted by 7 gives 0x37D9: 0xD9 is written and 0x37 waits with
            // 6 bits.
            value |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                pdu.write(value & 0xff);
                value >>= 8;
                bits -= 8;
            }
        }
        // Flushes the leftover bits, such as the 0x37 of "Yo", as a final byte.
        if (bits > 0) {
            pdu.write(value);
        }
        return pdu.toByteArray();
    }
}
