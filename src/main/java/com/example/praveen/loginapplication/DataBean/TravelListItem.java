/*
 * Read-only monthly row holding a month-year label, four pairs of day count and amount tagged 20,
 * 30, 70 and 100, and a total amount. The total is stored as passed rather than summed from the
 * four amounts, so it matches them only if the caller built it that way.
 */
package com.example.praveen.loginapplication.DataBean;

public class TravelListItem {

    private String monthyear;
    private String totalAmt;
    private String amt20;
    private String days20;
    private String amt30;
    private String days30;
    private String amt70;
    private String days70;
    private String amt100;
    private String days100;


    /**
     * Arguments are the month-year, then for each of 20, 30, 70 and 100 the days value before its
     * amount, then the total. The assignments below run in a different order, which has no effect.
     */
    public TravelListItem(String monthyear, String days20, String amt20, String days30, String amt30, String days70, String amt70, String days100, String amt100, String totalAmt) {
        this.amt20 = amt20;
        this.monthyear = monthyear;
        this.days20 = days20;
        this.days30 = days30;
        this.amt30 = amt30;
        this.days70 = days70;
        this.amt70 = amt70;
        this.days100 = days100;
        this.amt100 = amt100;
        this.totalAmt = totalAmt;
    }

    public String getAmt100() {
        return amt100;
    }

    public String getAmt20() {
        return amt20;
    }

    public String getAmt30() {
        return amt30;
    }

    public String getAmt70() {
        return amt70;
    }

    public String getDays100() {
        return days100;
    }

    public String getDays20() {
        return days20;
    }

    public String getDays30() {
        return days30;
    }

    public String getDays70() {
        return days70;
    }
    public String getMonthyear() {
        return monthyear;
    }

    public String getTotalAmt() {
        return totalAmt;
    }
}
