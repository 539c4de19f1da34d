package com.torlanix.data.model.notify;

/**
 * The member's email and SMS notification setting as the web API answers it: the return code,
 * the message shown when it is not a success, and the setting.
 */
public final class EmailNotification {
    private String ReturnCode;
    private String Message;
    private EmailNotificationData Data;

    public String getReturnCode() { return ReturnCode; }
    public String getMessagae() { return Message; }
    public EmailNotificationData getData() { return Data; }
}
