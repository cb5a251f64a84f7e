/*
 * Pairs a monthYear label with an amount, both kept as the strings given to the constructor and
 * readable only through getters.
 */
package com.example.praveen.loginapplication.DataBean;

public class ContigencyListItem {

    private String monthYear;
    private String amount;

    public ContigencyListItem(String monthYear, String amount) {
        this.monthYear = monthYear;
        this.amount = amount;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getAmount() {
        return amount;
    }
}
