/*
 * Mutable holder for the fields of a saved application: employee number, payment mode, account
 * number, IFSC code, remarks, instalments, applied amount, bill unit, bill type and bill sub-type.
 * Each field has a getter and setter, is null until set and accepts any String, so amounts and
 * instalment counts are never parsed here. The class is package-private, so only code in this
 * package can use it.
 */
package com.example.praveen.loginapplication.DataBean;

class savedpfapplDataBean {

    /**
     * The empno accessors come before the field declarations. Java resolves fields anywhere in the
     * class body, so this order has no effect.
     */
    public String getEmpno() {
        return empno;
    }

    public void setEmpno(String empno) {
        this.empno = empno;
    }

    private String paymode;
    /**
     * The field's spelling carries into its accessor names, so callers must use getAccountNumbeer
     * and setAccountNumbeer.
     */
    private String accountNumbeer;
    private String ifsccode;
    private String remarks;
    private String instalments;
    private String empno;
    private String appliedamount;
    private String billunit;
    private String billsubtype;
    private String billtype;

    public String getPaymode() {
        return paymode;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public String getAccountNumbeer() {
        return accountNumbeer;
    }

    public void setAccountNumbeer(String accountNumbeer) {
        this.accountNumbeer = accountNumbeer;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public void setIfsccode(String ifsccode) {
        this.ifsccode = ifsccode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getInstalments() {
        return instalments;
    }

    public void setInstalments(String instalments) {
        this.instalments = instalments;
    }

    public String getAppliedamount() {
        return appliedamount;
    }

    public void setAppliedamount(String appliedamount) {
        this.appliedamount = appliedamount;
    }

    public String getBillunit() {
        return billunit;
    }

    public void setBillunit(String billunit) {
        this.billunit = billunit;
    }

    public String getBillsubtype() {
        return billsubtype;
    }

    public void setBillsubtype(String billsubtype) {
        this.billsubtype = billsubtype;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }






}
