/*
 * Holds the logged-in user's details as static fields: employee number, name, type, token, app
 * version, birthday messages and flag, email, user ID, image and Aadhar number. Because the fields
 * are static, every instance reads and writes one shared set of values. A value set through one
 * instance is seen by any instance created later, and it stays until a setter replaces it. Every
 * value is a String stored exactly as passed, with nothing parsed or checked. Each getter returns
 * null until its setter has run.
 */
package com.example.praveen.loginapplication.DataBean;

public class LoginDetailsDataBean {

    /**
     * Each field belongs to the class rather than to an instance, so two beans can never hold
     * different values.
     */
    private static String Emp_image;
    private static String idEmpNo;
    private static String idEmpName;
    private static String EmpType;
    private static String Token;
    private static String versionName;
    private static String versionCode;
    private static String birthdayMessageHindi;
    private static String birthdayMessageEnglish;
    private static String birthdayFlag;
    private static String EmailID;
    private static String UserID;
    private static String aadhar_Number;

    /**
     * The constructor sets nothing, so a fresh instance already exposes whatever earlier instances
     * stored.
     */
    public LoginDetailsDataBean() {

    }

    public String getEmp_image() {
        return Emp_image;
    }

    public void setEmp_image(String empImage) {
        Emp_image = empImage;
    }

    public String getIdEmpNo() {
        return idEmpNo;
    }

    /**
     * A setter whose parameter shares the field's name qualifies the field with the class name,
     * because a bare name there would refer to the parameter. Setters with differently named
     * parameters assign the field directly.
     */
    public void setIdEmpNo(String idEmpNo) {
        LoginDetailsDataBean.idEmpNo = idEmpNo;
    }

    public String getIdEmpName() {
        return idEmpName;
    }

    public void setIdEmpName(String idEmpName) {
        LoginDetailsDataBean.idEmpName = idEmpName;
    }

    public String getEmpType() {
        return EmpType;
    }

    public void setEmpType(String empType) {
        EmpType = empType;
    }

    public String getToken() {
        return Token;
    }

    /**
     * Replacing the token here changes it at once for every piece of code that holds an instance.
     */
    public void setToken(String token) {
        Token = token;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        LoginDetailsDataBean.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        LoginDetailsDataBean.versionCode = versionCode;
    }

    public String getBirthdayMessageHindi() {
        return birthdayMessageHindi;
    }

    public void setBirthdayMessageHindi(String birthdayMessageHindi) {
        LoginDetailsDataBean.birthdayMessageHindi = birthdayMessageHindi;
    }

    public String getBirthdayMessageEnglish() {
        return birthdayMessageEnglish;
    }

    public void setBirthdayMessageEnglish(String birthdayMessageEnglish) {
        LoginDetailsDataBean.birthdayMessageEnglish = birthdayMessageEnglish;
    }

    public String getBirthdayFlag() {
        return birthdayFlag;
    }

    public void setBirthdayFlag(String birthdayFlag) {
        LoginDetailsDataBean.birthdayFlag =birthdayFlag;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailId) {
        EmailID = emailId;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userId) {
        UserID = userId;
    }

    public String getAadhar_Number() {
        return aadhar_Number;
    }

    public void setAadhar_Number(String aadhar_Number) {
        LoginDetailsDataBean.aadhar_Number = aadhar_Number;
    }
}
