/*
 * Read-only ledger row holding a pay period, employee and government contributions, and a source.
 * Each is a String fixed at construction, with no parsing or checks.
 */
package com.example.praveen.loginapplication.DataBean;

public class NpsLedgerListItem {

    private String payperiod;
    private String empContribution;
    private String govtContribution;
    private String source;

    /**
     * Arguments come in the order period, government contribution, employee contribution, source.
     * Swapping the middle two at a call site silently exchanges the values.
     */
    public NpsLedgerListItem(String payperiod, String govtContribution, String empContribution, String source) {
        this.payperiod = payperiod;
        this.govtContribution = govtContribution;
        this.empContribution = empContribution;
        this.source = source;
    }

    public String getEmpContribution() {
        return empContribution;
    }

    public String getGovtContribution() {
        return govtContribution;
    }

    public String getPayperiod() {
        return payperiod;
    }

    public String getSource() {
        return source;
    }
}
