/*
 * Read-only row for one pay period: period, pay days, gross pay, deduction and net pay, each a
 * String fixed at construction.
 */
package com.example.praveen.loginapplication.DataBean;

public class YearlySalaryListitem {

    private String payperiod;
    private String paydays;
    private String grosspay;
    private String deduction;
    private String netPay;

    /**
     * Argument order matches field order. Net pay is stored as given rather than derived from
     * gross pay minus deduction.
     */
    public YearlySalaryListitem(String payperiod, String paydays, String grosspay, String deduction, String netPay) {
        this.payperiod = payperiod;
        this.paydays = paydays;
        this.grosspay = grosspay;
        this.deduction = deduction;
        this.netPay = netPay;
    }

    public String getDeduction() {
        return deduction;
    }

    public String getGrosspay() {
        return grosspay;
    }

    public String getNetPay() {
        return netPay;
    }

    public String getPaydays() {
        return paydays;
    }

    public String getPayperiod() {
        return payperiod;
    }
}
