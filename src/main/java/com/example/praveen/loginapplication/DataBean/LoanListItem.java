/*
 * Holds one loan summary as twelve strings: token and employeeno, the loan code, referenceno and
 * description, startmonth and recoveryrate, the installment counts, and the recovered, balance and
 * sanction amounts. Fields are private with getters only, so a row stays as it was built.
 */
package com.example.praveen.loginapplication.DataBean;

public class LoanListItem {

    /**
     * Each row carries token and employeeno alongside the loan figures, so a single row holds the
     * values tied to that employee.
     */
    private String token;
    private String employeeno;
    private String code;
    private String referenceno;
    private String description;
    private String startmonth;
    private String recoveryrate;
    private String totalinstallment;
    private String recoveredamount;
    private String recoveredInstmonthwise;
    private String balanceamount;
    private String sanctionamount;

    /**
     * All twelve arguments are stored by position with no checks. balanceamount is kept as given
     * rather than computed from sanctionamount minus recoveredamount, so the three values are only
     * consistent if the supplied values are.
     */
    public LoanListItem(String token, String employeeno, String code, String referenceno, String description, String startmonth, String recoveryrate, String totalinstallment, String recoveredamount, String recoveredInstmonthwise, String balanceamount, String sanctionamount) {
        this.token = token;
        this.employeeno = employeeno;
        this.code = code;
        this.referenceno = referenceno;
        this.description = description;
        this.startmonth = startmonth;
        this.recoveryrate = recoveryrate;
        this.totalinstallment = totalinstallment;
        this.recoveredamount = recoveredamount;
        this.recoveredInstmonthwise = recoveredInstmonthwise;
        this.balanceamount = balanceamount;
        this.sanctionamount = sanctionamount;
    }

    public String getToken() {
        return token;
    }

    public String getEmployeeno() {
        return employeeno;
    }

    public String getCode() {
        return code;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getDescription() {
        return description;
    }

    public String getStartmonth() {
        return startmonth;
    }

    public String getRecoveryrate() {
        return recoveryrate;
    }

    public String getTotalinstallment() {
        return totalinstallment;
    }

    public String getRecoveredamount() {
        return recoveredamount;
    }

    public String getRecoveredInstmonthwise() {
        return recoveredInstmonthwise;
    }

    public String getBalanceamount() {
        return balanceamount;
    }

    public String getSanctionamount() {
        return sanctionamount;
    }
}
