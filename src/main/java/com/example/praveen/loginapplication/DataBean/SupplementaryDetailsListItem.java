/*
 * Read-only row of a description, pay period and amount. The constructor fixes them in that order,
 * and each getter returns its value unchanged.
 */
package com.example.praveen.loginapplication.DataBean;

public class SupplementaryDetailsListItem {

    private String description;
    private String payperiod;
    private String amount;

    public SupplementaryDetailsListItem(String description, String payperiod, String amount) {
        this.description = description;
        this.payperiod = payperiod;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getPayperiod() {
        return payperiod;
    }
}
