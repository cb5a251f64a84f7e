/*
 * Read-only row describing a quarter: rly, station, colony, quarter number, quarter type and
 * amount. Each is a String fixed at construction.
 */
package com.example.praveen.loginapplication.DataBean;

public class RentListItem {

    private String rly;
    private String station;
    private String colony;
    private String qtrno;
    private String qtrtype;
    private String amount;

    /**
     * Arguments go in the order rly, station, colony, quarter number, quarter type, amount. The
     * getters return them unchanged, including null.
     */
    public RentListItem(String rly, String station, String colony, String qtrno, String qtrtype, String amount) {
        this.rly = rly;
        this.station = station;
        this.colony = colony;
        this.qtrno = qtrno;
        this.qtrtype = qtrtype;
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public String getColony() {
        return colony;
    }

    public String getQtrno() {
        return qtrno;
    }

    public String getQtrtype() {
        return qtrtype;
    }

    public String getRly() {
        return rly;
    }

    public String getStation() {
        return station;
    }

}
