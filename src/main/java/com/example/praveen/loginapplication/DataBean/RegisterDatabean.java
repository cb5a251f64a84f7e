/*
 * Mutable holder for an employee number, date of birth and mobile number. All are stored as
 * Strings with no format checking.
 */
package com.example.praveen.loginapplication.DataBean;

/**
 * Package-private; each field stays null until its setter runs.
 */
class RegisterDatabean {

    private String empno;
    private String dob;
    private String mobno;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getMobno() {
        return mobno;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
    }
}
