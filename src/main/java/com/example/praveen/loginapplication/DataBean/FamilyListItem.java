/*
 * Holds one family member's name, relation and date of birth as the strings given to the
 * constructor. There are no setters, so a row never changes after it is created.
 */
package com.example.praveen.loginapplication.DataBean;

public class FamilyListItem {

    private String name;
    private String relation;
    private String dob;

    public FamilyListItem(String name, String relation, String dob) {
        this.name = name;
        this.relation = relation;
        this.dob = dob;
    }

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getDob() {
        return dob;
    }
}
