/*
 * Holds one pay line as strings fixed at construction: flag, desc, amount, empno, payperiod,
 * edcode, token and a separate description. Each row therefore carries its identifying values
 * alongside its figures.
 */
package com.example.praveen.loginapplication.DataBean;

public class Listitem {

    private String flag;
    private String desc;
    private String amount;
    private String empno;
    private String payperiod;
    private String edcode;
    private String token;
    private String description;

    /**
     * The eight String parameters are stored by position without checks. desc and description are
     * separate fields, so their argument positions must not be swapped.
     */
    public Listitem(String flag, String desc, String amount, String empno, String payperiod, String edcode, String token, String description) {
        this.flag = flag;
        this.desc = desc;
        this.amount = amount;
        this.empno = empno;
        this.payperiod = payperiod;
        this.edcode = edcode;
        this.token = token;
        this.description = description;
    }

    public String getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getEmpno() {
        return empno;
    }

    public String getPayperiod() {
        return payperiod;
    }

    public String getEdcode() {
        return edcode;
    }

    public String getToken() {
        return token;
    }

    public String getDescription() {
        return description;
    }
}
