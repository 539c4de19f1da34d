/*
 * Wraps the tier call's answer: ReturnCode and Message tell how the call went and Data holds the
 * tier. The fields are public, and the accessors read and write those same fields.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's CRM tier (getCrmMemberTier).
 */
public class CrmMemberTierData {
    public String ReturnCode;
    public String Message;
    public CrmMemberTier Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String returnCode_) {
        this.ReturnCode = returnCode_;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message_) {
        this.Message = message_;
    }

    public CrmMemberTier getData() {
        return Data;
    }

    public void setData(CrmMemberTier data_) {
        this.Data = data_;
    }
}
