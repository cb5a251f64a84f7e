/*
 * Mutable holder for an employee number, token and financial year, with one getter and one setter
 * per field.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * This class has no public modifier, so only classes in this package can use it. Its fields start
 * null until they are set.
 */
class Npsdatabean {
    private String empno;
    private String token;
    private String finYear;


    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getFinYear() {
        return finYear;
    }

    public void setFinYear(String finYear) {
        this.finYear = finYear;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
