package com.torlanix.data.model.openapp;

/**
 * The web API status the welcome page checks: "online" or offline with a message.
 */
public class AppNotificationData {
    public String Status;
    public String OfflineMessage;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status_) {
        this.Status = status_;
    }

    public String getOfflineMessage() {
        return OfflineMessage;
    }

    public void setOfflineMessage(String offlineMessage_) {
        this.OfflineMessage = offlineMessage_;
    }
}
