package com.example.praveen.loginapplication;

import android.widget.TextView;

import com.example.praveen.loginapplication.ModelClasses.Home;

import org.junit.Test;

/**
 * Starts the portal stub on a free port, launches the launcher activity (MainActivity), signs in as a sample
 * employee of the stub's data (-Demployee, -Dpassword) and prints what Home shows. Run: mvn -q test -Dtest=Start
 */
public class Start extends PortalTest {

    @Test
    public void signInAndShowHome() {
        // -Demployee and -Dpassword replace the sample account, which is PF1001 by default.
        Home home = signIn(System.getProperty("employee", "PF1001"), System.getProperty("password", "ramesh@123"));
        TextView name = (TextView) home.findViewById(R.id.idEmpName);
        // Home's fields may fill after it opens, so printing waits for a non-empty name.
        await(() -> name.getText().length() > 0);
        System.out.println("Home: " + name.getText() + " ("
                + ((TextView) home.findViewById(R.id.idEmpNo)).getText() + "), card: "
                + ((TextView) home.findViewById(R.id.ppf)).getText());
    }
}
