/*
 * Robolectric tests for the profile screens that open from Home after signing in as a stub
 * employee: the family list, mobile and e-mail changes, photo upload and the update prompt. Each
 * test signs in, opens a screen from a Home card or the drawer, and acts on that screen's views.
 * It then checks both what the screen shows and what the shared stub portal now holds for the
 * employee. The stub record is the proof that a value was saved, not only the success dialog.
 */
package com.example.praveen.loginapplication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;

import com.example.praveen.loginapplication.DataBean.EmailSavedData;
import com.example.praveen.loginapplication.ModelClasses.BioData;
import com.example.praveen.loginapplication.ModelClasses.CustomBottomSheetDialogFragment;
import com.example.praveen.loginapplication.ModelClasses.EmailUpdation;
import com.example.praveen.loginapplication.ModelClasses.Family;
import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.ImageUpdation;
import com.example.praveen.loginapplication.ModelClasses.MobileUpdation;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends PortalTest {

    @Test
    public void familyListsTheEmployeesFamily() {
        Home home = signIn("PF1001", "ramesh@123");
        click(home, R.id.family_details);
        Family family = next(home, Family.class);
        RecyclerView list = (RecyclerView) family.findViewById(R.id.family_recycler_view);
        // The list fills only after the portal answers, so the test waits for the adapter and for
        // both rows before reading row 0. Reading earlier would get a null child.
        await(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("SUNITA DEVI", text(list.getChildAt(0), R.id.familyname));
    }

    @Test
    public void mobileChangeIsCheckedThenSaved() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_mobile);
        MobileUpdation mobile = next(home, MobileUpdation.class);
        // A five-digit number is too short. The submit must put an error on the field, and the
        // stub must not end up with this value.
        type(mobile, R.id.etnewmobile, "98765");
        click(mobile, R.id.etbtnsubmit);
        assertNotNull(((EditText) mobile.findViewById(R.id.etnewmobile)).getError());
        // Retyping a ten-digit number on the same screen must pass the check. The stub then holds
        // exactly this value.
        type(mobile, R.id.etnewmobile, "9000000001");
        click(mobile, R.id.etbtnsubmit);
        assertEquals("Mobile number updated successfully", dialogMessage());
        assertEquals("9000000001", stub.employee("PF1001").optString("mobile"));
    }

    @Test
    public void emailChangeIsSavedAndKept() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_email);
        EmailUpdation email = next(home, EmailUpdation.class);
        type(email, R.id.etnewemail, "ramesh.k@example.org");
        click(email, R.id.etbtnsubmit);
        assertEquals("E-mail id updated successfully", dialogMessage());
        assertEquals("ramesh.k@example.org", stub.employee("PF1001").optString("email"));
        // A new EmailSavedData instance returns the new address, so the change is stored outside
        // the screen's own objects as well as on the portal.
        assertEquals("ramesh.k@example.org",
                new EmailSavedData().getEmailid());
    }

    @Test
    public void photoChangeReturnsToHomeWithTheNewPhoto() {
        Home home = signIn("PF1001", "ramesh@123");
        drawer(home, R.id.nav_image);
        ImageUpdation image = next(home, ImageUpdation.class);
        // These are the exact bytes the fake picker hands back. The later Base64 comparison needs
        // the upload to carry them unchanged.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=", 0);
        Uri picked = Uri.parse("content://media/external/images/1");
        // Registering the stream on the shadow content resolver lets the screen open the picked
        // Uri with no real media store behind it.
        shadowOf(image.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        click(image, R.id.chooseimage);
        // The chooser must be started for a result with ACTION_GET_CONTENT. receiveResult then
        // plays back the user picking the registered Uri.
        Intent pick = shadowOf(image).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(image).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        click(image, R.id.uploadimage);
        Home again = next(image, Home.class);
        // The stub must hold the picture as unwrapped Base64 of the same bytes. Any resize or
        // re-encoding before upload would fail the next assertion.
        String sent = Base64.encodeToString(png, Base64.NO_WRAP);
        assertEquals(sent, stub.employee("PF1001").optString("image"));
        // After the upload returns to Home, the name and the BioData screen still load. BioData
        // shows the identity number masked down to its last four digits.
        assertEquals("RAMESH KUMAR", text(again, R.id.idEmpName));
        click(again, R.id.biodata);
        assertEquals("XXXX-XXXX-4321", text(next(again, BioData.class), R.id.aadhar_no));
    }

    @Test
    public void anOtherVersionOnThePortalShowsTheUpdatePrompt() throws Exception {
        // Signing in with the stub's default version shows no fragment under the tag "Dialog".
        // This is the baseline for the change below.
        assertNull(signIn("PF1001", "ramesh@123").getSupportFragmentManager().findFragmentByTag("Dialog"));
        // Changing the version code the portal reports makes the next sign-in add the bottom sheet
        // prompt.
        stub.data("app").put("versionCode", "12");
        Home home = signIn("PF1001", "ramesh@123");
        CustomBottomSheetDialogFragment prompt =
                (CustomBottomSheetDialogFragment) home.getSupportFragmentManager().findFragmentByTag("Dialog");
        assertNotNull(prompt);
        // The prompt's update button must start an ACTION_VIEW intent at the store's app details
        // page.
        prompt.getDialog().findViewById(R.id.update).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
    }
}
