/*
 * Pairs an encashmentday value with its amount, both stored as the strings passed in and exposed
 * only through getters.
 */
package com.example.praveen.loginapplication.DataBean;

public class LeaveEncashmentListItem {

    private String encashmentday;
    private String amount;

    public LeaveEncashmentListItem(String encashmentday, String amount) {
        this.encashmentday = encashmentday;
        this.amount = amount;
    }

    public String getEncashmentday() {
        return encashmentday;
    }

    public String getAmount() {
        return amount;
    }
}
