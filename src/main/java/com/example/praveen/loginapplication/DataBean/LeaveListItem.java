/*
 * Holds one leave type's row: its leavedesc plus the leaveob, leavecredit, leaveavailed and
 * leavebalance figures, all strings fixed at construction.
 */
package com.example.praveen.loginapplication.DataBean;

public class LeaveListItem {

    private String leavedesc;
    private String leaveob;
    private String leavecredit;
    private String leaveavailed;
    private String leavebalance;

    /**
     * No arithmetic links these figures. leavebalance is stored as supplied rather than computed
     * from the other three values.
     */
    public LeaveListItem(String leavedesc, String leaveob, String leavecredit, String leaveavailed, String leavebalance) {
        this.leavedesc = leavedesc;
        this.leaveob = leaveob;
        this.leavecredit = leavecredit;
        this.leaveavailed = leaveavailed;
        this.leavebalance = leavebalance;
    }

    public String getLeavedesc() {
        return leavedesc;
    }

    public String getLeaveob() {
        return leaveob;
    }

    public String getLeavecredit() {
        return leavecredit;
    }

    public String getLeaveavailed() {
        return leaveavailed;
    }

    public String getLeavebalance() {
        return leavebalance;
    }
}
