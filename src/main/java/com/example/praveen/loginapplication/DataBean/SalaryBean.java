/*
 * Mutable holder for an employee number, pay period and token, with one getter and one setter per
 * field.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; the fields are plain Strings that stay null until set, and no format is
 * enforced on the pay period.
 */
class SalaryBean {

    private String empno;
    private String payperiod;
    private String token;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getPayperiod() {
        return payperiod;
    }

    public void setPayperiod(String payperiod) {
        this.payperiod = payperiod;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
