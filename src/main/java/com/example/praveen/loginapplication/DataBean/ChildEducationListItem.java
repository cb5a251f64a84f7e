/*
 * Holds one row of child education data as ten strings given to the constructor: name, eduClass,
 * finyear, hostel, relation, handicap, and the eligibleAmount, paidAmount and clamedAmount values.
 * Fields are private and there are no setters, so a row is fixed once built.
 */
package com.example.praveen.loginapplication.DataBean;

public class ChildEducationListItem {

    private String relativeId;
    private String name;
    private String eduClass;
    private String finyear;
    private String hostel;
    private String relation;
    private String handicap;
    /**
     * Amounts are kept as strings exactly as given. Nothing here parses, totals or checks them, so
     * code that compares amounts has to convert them itself.
     */
    private String eligibleAmount;
    private String paidAmount;
    private String clamedAmount;

    /**
     * Arguments are stored in declared order with no null or format checks, so a null reaches the
     * getters unchanged. Because every parameter is a String, swapping two arguments still
     * compiles.
     */
    public ChildEducationListItem(String relativeId, String name, String eduClass, String finyear, String hostel, String relation, String handicap, String eligibleAmount, String paidAmount, String clamedAmount) {
        this.relativeId = relativeId;
        this.name = name;
        this.eduClass = eduClass;
        this.finyear = finyear;
        this.hostel = hostel;
        this.relation = relation;
        this.handicap = handicap;
        this.eligibleAmount = eligibleAmount;
        this.paidAmount = paidAmount;
        this.clamedAmount = clamedAmount;
    }

    public String getName() {
        return name;
    }

    public String getEduClass() {
        return eduClass;
    }

    public String getFinyear() {
        return finyear;
    }

    public String getHostel() {
        return hostel;
    }

    public String getRelation() {
        return relation;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getEligibleAmount() {
        return eligibleAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getClamedAmount() {
        return clamedAmount;
    }
}
