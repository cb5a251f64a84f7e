/*
 * Mutable pair of an employee number and an OTP string, visible only inside this package, each
 * null until set.
 */
package com.example.praveen.loginapplication.DataBean;

class Registotpdatabean {

    private String empno;
    private String otp;

    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
