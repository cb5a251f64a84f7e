/*
 * Read-only row for one bill: employee number, token, bill number, month, gross pay, deduction and
 * net pay. Every value is a String, so net pay is carried as given and is never computed here from
 * gross pay and deduction.
 */
package com.example.praveen.loginapplication.DataBean;

public class SupplymentaryListItem {

    private String empno;
    private String token;
    private String billno;
    private String month;
    private String grossPay;
    private String deduction;
    private String netPay;

    /**
     * Parameter order matches field order. All seven parameters are Strings, so a call with two
     * arguments swapped still compiles.
     */
    public SupplymentaryListItem(String empno, String token, String billno, String month, String grossPay, String deduction, String netPay) {
        this.empno = empno;
        this.token = token;
        this.billno = billno;
        this.month = month;
        this.grossPay = grossPay;
        this.deduction = deduction;
        this.netPay = netPay;
    }

    public String getBillno() {
        return billno;
    }

    public String getDeduction() {
        return deduction;
    }

    public String getEmpno() {
        return empno;
    }

    public String getGrossPay() {
        return grossPay;
    }

    public String getMonth() {
        return month;
    }

    public String getNetPay() {
        return netPay;
    }

    public String getToken() {
        return token;
    }
}
