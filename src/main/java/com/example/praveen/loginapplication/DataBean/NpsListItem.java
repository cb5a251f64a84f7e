/*
 * Read-only row holding a date, type, credit and debit, each stored as the String passed to the
 * constructor.
 */
package com.example.praveen.loginapplication.DataBean;

public class NpsListItem {
    private String date;
    private String type;
    private String credits;
    private String debits;

    /**
     * Argument order is date, type, credits, debits; the order of the assignments inside does not
     * matter.
     */
    public NpsListItem(String date, String type, String credits, String debits) {
        this.date = date;
        this.credits = credits;
        this.type = type;
        this.debits = debits;
    }

    public String getCredits() {
        return credits;
    }

    public String getDate() {
        return date;
    }

    public String getDebits() {
        return debits;
    }

    public String getType() {
        return type;
    }
}
