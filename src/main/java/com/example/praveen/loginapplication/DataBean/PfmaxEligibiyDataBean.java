/*
 * Mutable holder for an employee number, withdrawal type, sub-type and the au value. Each has a
 * getter and setter and is null until set.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private, so only code in this package can create or read it. Nothing checks that the
 * type and sub-type agree with each other.
 */
class PfmaxEligibiyDataBean {

    private String empno;
    private String withdrawalType;
    private String subType;
    private String au;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getWithdrawalType() {
        return withdrawalType;
    }

    public void setWithdrawalType(String withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getAu() {
        return au;
    }

    public void setAu(String au) {
        this.au = au;
    }
}
