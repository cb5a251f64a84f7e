/*
 * Mutable holder for an employee number, bill number and token, each with a getter and a setter.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; every field is null until its setter is called, and no value is checked.
 */
class SupplementarydetDatabean {
    private String empno;
    private String billno;
    private String token;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
