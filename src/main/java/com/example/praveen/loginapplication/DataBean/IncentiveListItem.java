/*
 * Holds one incentive record (shopNo, jobCardNo, timeTaken, timeSaved, category and amt) as
 * strings fixed at construction and read through getters.
 */
package com.example.praveen.loginapplication.DataBean;

public class IncentiveListItem {

    private String shopNo;
    private String jobCardNo;
    private String timeTaken;
    private String timeSaved;
    private String category;
    private String amt;

    /**
     * Values are stored exactly as given, with no parsing of the time or amount strings and no
     * null checks. The six String arguments must therefore be passed in declared order.
     */
    public IncentiveListItem(String shopNo, String jobCardNo, String timeTaken, String timeSaved, String category, String amt) {
        this.shopNo = shopNo;
        this.jobCardNo = jobCardNo;
        this.timeTaken = timeTaken;
        this.timeSaved = timeSaved;
        this.category = category;
        this.amt = amt;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getJobCardNo() {
        return jobCardNo;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getTimeSaved() {
        return timeSaved;
    }

    public String getCategory() {
        return category;
    }

    public String getAmt() {
        return amt;
    }
}
