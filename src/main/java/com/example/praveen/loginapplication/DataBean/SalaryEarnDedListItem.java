/*
 * Read-only line of an earnings or deductions list: description, code, paid units, units fetched
 * from CMS, rate and paid amount. All are Strings kept exactly as given.
 */
package com.example.praveen.loginapplication.DataBean;

public class SalaryEarnDedListItem {

    private String desc;
    private String edcode;
    private String paidUnits;
    private String unitsFetchFromCMS;
    private String rate;
    private String paidAmt;

    /**
     * Parameter order differs from field order: description, paid units, CMS units, paid amount,
     * rate, then code last. Since all are Strings, a call with the arguments in the wrong order
     * still compiles.
     */
    public SalaryEarnDedListItem(String desc, String paidUnits, String unitsFetchFromCMS, String paidAmt, String rate, String edcode) {
        this.desc = desc;
        this.paidUnits = paidUnits;
        this.unitsFetchFromCMS = unitsFetchFromCMS;
        this.paidAmt = paidAmt;
        this.rate = rate;
        this.edcode = edcode;
    }

    public String getDesc() {
        return desc;
    }

    public String getEdcode() {
        return edcode;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public String getPaidUnits() {
        return paidUnits;
    }

    public String getRate() {
        return rate;
    }

    public String getUnitsFetchFromCMS() {
        return unitsFetchFromCMS;
    }
}
