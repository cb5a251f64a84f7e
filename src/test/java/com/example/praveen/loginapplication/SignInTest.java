/*
 * Drives the sign-in screen under Robolectric against the portal stub. A correct sign-in must
 * reach Home with the employee's name and number, and store a password that is not the typed text.
 * A wrong password must leave the user on the screen with the portal's own message. An empty field
 * must be flagged on the form before any request goes out.
 */
package com.example.praveen.loginapplication;

import android.content.Context;
import android.widget.EditText;

import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends PortalTest {

    @Test
    public void signInOpensHomeWithTheEmployee() {
        Home home = signIn("PF1001", "ramesh@123");
        // The name is awaited before the other fields are read, because it may appear only after
        // the portal answers.
        await(() -> "RAMESH KUMAR".equals(text(home, R.id.idEmpName)));
        assertEquals("PF1001", text(home, R.id.idEmpNo));
        assertEquals("Welcome", text(home, R.id.idWelcome));
        String saved = home.getSharedPreferences("mysharedpreference", Context.MODE_PRIVATE).getString("password", null);
        assertNotNull(saved);
        // This only rules out storing the typed password as it is. It does not check any
        // particular encoding.
        assertFalse(saved.contains("ramesh@123"));
    }

    @Test
    public void wrongPasswordShowsThePortalsRefusalAndStays() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.etempno, "PF1001");
        type(main, R.id.etpassword, "guess");
        click(main, R.id.btnlogin);
        assertEquals("Invalid employee number or password", dialogMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anEmptyFieldIsFlaggedAndNothingIsSent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.etempno, "PF1001");
        click(main, R.id.btnlogin);
        assertNotNull(((EditText) main.findViewById(R.id.etpassword)).getError());
        // The pause and the looper drain give any request the click might have started time to
        // arrive and its callback time to run, so the zero request count below means something.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, stub.requests());
    }
}
