/*
 * Holds one electricity record as fourteen strings: connection details such as referenceno, phase
 * and load; consumption and charge figures; instalment recovery counts; and the railway, station,
 * colony and quarter location. All values are set once in the constructor and only read afterwards
 * through getters.
 */
package com.example.praveen.loginapplication.DataBean;

public class ElectricListItem {

    private String referenceno;
    private String phase;
    private String load;
    /**
     * Units, charges and instalment figures are stored as text, not numbers, so no arithmetic or
     * range checks happen here. A value such as "1,250" is kept exactly as received.
     */
    private String consumedunits;
    private String energycharges;
    private String raterecovery;
    private String totalinstalment;
    private String instalmentrecovered;
    private String railway;
    private String station;
    private String colony;
    private String quaterno;
    private String quatertype;
    private String amount;

    /**
     * The fourteen String parameters are assigned by position with no validation, so the argument
     * order must match the field order exactly. A swap between, say, station and colony would
     * compile and show the wrong data.
     */
    public ElectricListItem(String referenceno, String phase, String load, String consumedunits, String energycharges, String raterecovery, String totalinstalment, String instalmentrecovered, String railway, String station, String colony, String quaterno, String quatertype, String amount) {
        this.referenceno = referenceno;
        this.phase = phase;
        this.load = load;
        this.consumedunits = consumedunits;
        this.energycharges = energycharges;
        this.raterecovery = raterecovery;
        this.totalinstalment = totalinstalment;
        this.instalmentrecovered = instalmentrecovered;
        this.railway = railway;
        this.station = station;
        this.colony = colony;
        this.quaterno = quaterno;
        this.quatertype = quatertype;
        this.amount = amount;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public String getPhase() {
        return phase;
    }

    public String getLoad() {
        return load;
    }

    public String getConsumedunits() {
        return consumedunits;
    }

    public String getEnergycharges() {
        return energycharges;
    }

    public String getRaterecovery() {
        return raterecovery;
    }

    public String getTotalinstalment() {
        return totalinstalment;
    }

    public String getInstalmentrecovered() {
        return instalmentrecovered;
    }

    public String getRailway() {
        return railway;
    }

    public String getStation() {
        return station;
    }

    public String getColony() {
        return colony;
    }

    public String getQuaterno() {
        return quaterno;
    }

    public String getQuatertype() {
        return quatertype;
    }

    public String getAmount() {
        return amount;
    }
}
