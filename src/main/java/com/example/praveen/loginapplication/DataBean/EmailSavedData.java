/*
 * Keeps an email id and email info text in static fields, so every instance reads and writes the
 * same two values. Setters turn null into an empty string, so the getters never return null.
 */
package com.example.praveen.loginapplication.DataBean;

public class EmailSavedData {

    private static String emailinfo = "";
    private static String emailid = "";

    public EmailSavedData() {

    }

    public String getEmailinfo() {
        return emailinfo;
    }

    public void setEmailinfo(String emailInfo) {
        emailinfo = emailInfo == null ? "" : emailInfo;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailId) {
        emailid = emailId == null ? "" : emailId;
    }
}
