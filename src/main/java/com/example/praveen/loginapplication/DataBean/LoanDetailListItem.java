/*
 * Holds one loan instalment row (payperiod, amount, installmentno and loanbalance) as strings
 * fixed at construction.
 */
package com.example.praveen.loginapplication.DataBean;

public class LoanDetailListItem {

    private String payperiod;
    private String amount;
    private String installmentno;
    private String loanbalance;

    /**
     * Nothing here derives loanbalance from amount or installmentno. Each value is stored as
     * passed, including null.
     */
    public LoanDetailListItem(String payperiod, String amount, String installmentno, String loanbalance) {
        this.payperiod = payperiod;
        this.amount = amount;
        this.installmentno = installmentno;
        this.loanbalance = loanbalance;
    }

    public String getPayperiod() {
        return payperiod;
    }

    public String getAmount() {
        return amount;
    }

    public String getInstallmentno() {
        return installmentno;
    }

    public String getLoanbalance() {
        return loanbalance;
    }
}
