package com.example.praveen.loginapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.praveen.loginapplication.ModelClasses.Home;
import com.example.praveen.loginapplication.ModelClasses.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import portal.PortalStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's activities under Robolectric against the portal stub, as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {

    protected PortalStub stub;

    @Before
    public void startPortal() throws Exception {
        stub = PortalStub.start();
    }

    @After
    public void stopPortal() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds, while the app's requests travel to the stub. */
    protected static void await(BooleanSupplier condition) {
        // Gives up after 15 seconds. Each pass runs posted main-thread work, then sleeps so the
        // request threads and the stub can progress.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored; the loop still runs until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
    }

    /** Waits for the activity to start another of the app's and launches it, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        await(() -> {
            // intents for other apps (pickers, permission requests) are passed over
            while ((started[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (started[0].getComponent() != null) {
                    return true;
                }
            }
            return false;
        });
        // The first intent aimed at a component of the app must be of the expected activity.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // The activity is built from the started intent so that its extras reach it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The message of the newest dialog, once one shows. */
    protected static String dialogMessage() {
        // Progress dialogs and dialogs without a message view are skipped, so this waits for the
        // app's real answer.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                && message(ShadowDialog.getLatestDialog()) != null);
        return message(ShadowDialog.getLatestDialog()).toString();
    }

    /** Taps a download before storage is allowed: nothing is sent and no progress dialog is left showing. */
    protected void downloadWithoutStorage(Activity screen, int button) {
        int sent = stub.requests();
        click(screen, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        assertEquals(sent, stub.requests());
    }

    private static CharSequence message(Dialog dialog) {
        TextView view = (TextView) dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a card or link of the activity and launches the activity it starts. */
    protected static <T extends Activity> T next(Activity from, Class<T> type, int card) {
        click(from, card);
        return next(from, type);
    }

    /** Lays the list out as the screen would, so that its rows exist. */
    protected static RecyclerView laidOut(RecyclerView list) {
        // Robolectric does no layout by itself. Exact 1080×4000 specs give the list room to create
        // its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Mounts external storage and grants the app's storage permission, as the user would. */
    protected static void allowStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Grants storage after the activity asked for it, and answers its request as the system would. */
    protected static void grantStorage(Activity activity) {
        allowStorage();
        // Reuses the request code of the activity's last permission request so that the activity
        // recognises the answer.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        // A missing view fails with an assertion here instead of a NullPointerException.
        assertNotNull(activity.findViewById(id));
        activity.findViewById(id).performClick();
    }

    /** Picks an item of Home's drawer. */
    protected static void drawer(Home home, int item) {
        NavigationView navigation = (NavigationView) home.findViewById(R.id.nav_view);
        // Invokes the menu item as a tap would, which reaches the drawer's selection listener.
        navigation.getMenu().performIdentifierAction(item, 0);
    }

    /** Signs in on the launcher and returns the Home it opens. */
    protected static Home signIn(String empno, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.etempno, empno);
        type(main, R.id.etpassword, password);
        click(main, R.id.btnlogin);
        return next(main, Home.class);
    }
}
