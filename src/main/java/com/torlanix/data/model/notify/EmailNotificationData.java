package com.torlanix.data.model.notify;

/**
 * The member's e-mail and SMS notification settings as the server keeps them (kept as JSON in the "pref_email_notify_data"
 * preference): promotion e-mails (EDM), price-drop and order e-mails, promotion SMS, the e-mail address and the e-mail
 * language.
 */
public final class EmailNotificationData {
    private boolean IsEnableEDM;
    private boolean IsEnablePriceReduction;
    private boolean IsEnableTelriNex;
    private boolean IsEnableEdmSMS;
    private String Email;
    private String LanguageType;

    public boolean getIsEnableEDM() { return IsEnableEDM; }
    public void setIsEnableEDM(boolean value) { IsEnableEDM = value; }
    public boolean getIsEnablePriceReduction() { return IsEnablePriceReduction; }
    public void setIsEnablePriceReduction(boolean value) { IsEnablePriceReduction = value; }
    public boolean getIsEnableTelriNex() { return IsEnableTelriNex; }
    public void setIsEnableTelriNex(boolean value) { IsEnableTelriNex = value; }
    public boolean getIsEnableEdmSMS() { return IsEnableEdmSMS; }
    public void setIsEnableEdmSMS(boolean value) { IsEnableEdmSMS = value; }
    public String getEmail() { return Email; }
    public String getLanguageType() { return LanguageType; }
    public void setLanguageType(String value) { LanguageType = value; }
}
