/*
 * Mutable holder for an employee number, token and financial year, each with a getter and a
 * setter.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; the fields start null, and setToken sits after the finyear accessors but
 * behaves like the other setters.
 */
class SalyearwiseDataBean {

    private String empno;
    private String token;
    private String finyear;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getToken() {
        return token;
    }

    public String getFinyear() {
        return finyear;
    }

    public void setFinyear(String finyear) {
        this.finyear = finyear;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
