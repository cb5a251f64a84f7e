/*
 * Holds the fixed login web service address behind a static getter.
 */
package com.example.praveen.loginapplication.ModelClasses;

public class Constants {

    private static final String url ="https://payroll.example/webservice/login?";

    public static String getUrl() {
        return url;
    }
}
