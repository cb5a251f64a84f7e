/*
 * Read-only row of an overtime record: amount, date range, single and double hours, monthly pay
 * rate and overtime rate. All values are Strings kept exactly as given, so any arithmetic between
 * them is left to whoever reads the row.
 */
package com.example.praveen.loginapplication.DataBean;

public class OtListItem {
    private String otamt;
    private String todate;
    private String fromdate;
    private String singlehours;
    private String doublehours;
    private String payrate;      //Payrate of the month
    private String rate;        //overtime rate

    /**
     * Parameter order is amount, from date, to date, single hours, double hours, pay rate,
     * overtime rate. Both rate arguments are Strings, so swapping them still compiles.
     */
    public OtListItem(String otamt, String fromdate, String todate, String singlehours, String doublehours, String payrate, String rate) {
        this.otamt = otamt;
        this.fromdate = fromdate;
        this.todate = todate;
        this.singlehours = singlehours;
        this.doublehours = doublehours;
        this.payrate = payrate;
        this.rate = rate;
    }

    public String getDoublehours() {
        return doublehours;
    }

    public String getFromdate() {
        return fromdate;
    }

    public String getOtamt() {
        return otamt;
    }

    public String getPayrate() {
        return payrate;
    }

    public String getRate() {
        return rate;
    }

    public String getSinglehours() {
        return singlehours;
    }

    public String getTodate() {
        return todate;
    }
}
