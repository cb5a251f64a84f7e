/*
 * Read-only holder for one notification's message text, set once in the constructor and returned
 * unchanged.
 */
package com.example.praveen.loginapplication.DataBean;

public class NotificationListItem {

    private String notificationmessage;

    public NotificationListItem(String notificationmessage) {
        this.notificationmessage = notificationmessage;
    }

    public String getNotificationmessage() {
        return notificationmessage;
    }
}
