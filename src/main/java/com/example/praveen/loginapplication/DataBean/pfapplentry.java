/*
 * Mutable holder for an employee number, application type and token, each with a getter and a
 * setter.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; every field starts null and no value is checked.
 */
class pfapplentry {
    private String empno;
    private String applicationType;
    private String token;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
