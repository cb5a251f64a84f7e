/*
 * Mutable holder for an employee number, application code and token, each with a getter and a
 * setter.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; the fields are null until set, and values are stored exactly as passed.
 */
class WithdrPFApplDataBean {

    private String empno;
    private String applicationCode;
    private String token;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
