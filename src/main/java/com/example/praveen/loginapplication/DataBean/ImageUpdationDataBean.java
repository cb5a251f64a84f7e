/*
 * Carries an employee's details in static fields exposed through instance getters and setters:
 * user id, employee type and number, name, image, token, birthday flag, English and Hindi birthday
 * messages, and the alokversioncode and alokversionname values. Because the fields are static, a
 * value set through one instance is seen by every other instance, including ones created later.
 * The class therefore acts as state shared across the whole process.
 */
package com.example.praveen.loginapplication.DataBean;

public class ImageUpdationDataBean {

    /**
     * The static fields start as null and stay null until a setter runs, so a getter called before
     * its matching setter returns null. EmailSavedData, by contrast, defaults to empty strings.
     */
    private static String userID;
    private static String empType;
    private static String idEmpNo;
    private static String emp_image;
    private static String idEmpName;
    private static String token;
    private static String birthdayFlag;
    private static String birthdayMessageEnglish;
    private static String birthdayMessageHindi;
    private static String alokversioncode;
    private static String alokversionname;

    /**
     * The constructor allocates nothing, and creating a new instance does not reset the shared
     * values.
     */
    public ImageUpdationDataBean() {

    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userIDValue) {
        userID = userIDValue;
    }

    public String getEmpType() {
        return empType;
    }

    public void setEmpType(String empTypeValue) {
        empType = empTypeValue;
    }

    public String getIdEmpNo() {
        return idEmpNo;
    }

    public void setIdEmpNo(String idEmpNoValue) {
        idEmpNo = idEmpNoValue;
    }

    public String getEmp_image() {
        return emp_image;
    }

    public void setEmp_image(String emp_imageValue) {
        emp_image = emp_imageValue;
    }

    public String getIdEmpName() {
        return idEmpName;
    }

    public void setIdEmpName(String idEmpNameValue) {
        idEmpName = idEmpNameValue;
    }

    public String getToken() {
        return token;
    }

    /**
     * This overwrites the token seen through every instance. There is no null check, so passing
     * null clears it for all of them.
     */
    public void setToken(String tokenValue) {
        token = tokenValue;
    }

    public String getBirthdayFlag() {
        return birthdayFlag;
    }

    public void setBirthdayFlag(String birthdayFlagValue) {
        birthdayFlag = birthdayFlagValue;
    }

    public String getBirthdayMessageEnglish() {
        return birthdayMessageEnglish;
    }

    public void setBirthdayMessageEnglish(String birthdayMessageEnglishValue) {
        birthdayMessageEnglish = birthdayMessageEnglishValue;
    }

    public String getBirthdayMessageHindi() {
        return birthdayMessageHindi;
    }

    public void setBirthdayMessageHindi(String birthdayMessageHindiValue) {
        birthdayMessageHindi = birthdayMessageHindiValue;
    }

    public String getAlokversioncode() {
        return alokversioncode;
    }

    public void setAlokversioncode(String alokversioncodeValue) {
        alokversioncode = alokversioncodeValue;
    }

    public String getAlokversionname() {
        return alokversionname;
    }

    public void setAlokversionname(String alokversionnameValue) {
        alokversionname = alokversionnameValue;
    }
}
