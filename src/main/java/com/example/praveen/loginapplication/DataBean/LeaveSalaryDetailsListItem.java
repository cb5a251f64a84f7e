/*
 * Holds one leave salary line (type, amount, flag and leavedays) as strings set once by the
 * constructor and read through getters. The flag is kept as raw text, and nothing here interprets
 * it.
 */
package com.example.praveen.loginapplication.DataBean;

public class LeaveSalaryDetailsListItem {

    private String type;
    private String amount;
    private String flag;
    private String leavedays;

    public LeaveSalaryDetailsListItem(String type, String amount, String flag, String leavedays) {
        this.type = type;
        this.amount = amount;
        this.flag = flag;
        this.leavedays = leavedays;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getFlag() {
        return flag;
    }

    public String getLeavedays() {
        return leavedays;
    }
}
