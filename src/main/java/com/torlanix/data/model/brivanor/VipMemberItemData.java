/*
 * Envelope of the getVIPMemberItem answer: a return code and message beside Datum, which wraps the
 * item list. A caller reaches the items through getDatum().getMembers(), and either step may yield
 * null.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member form items (getVIPMemberItem): column name and value of each field.
 */
public class VipMemberItemData {
    public String ReturnCode;
    public String Message;
    public VipMemberItemList Datum;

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

    public VipMemberItemList getDatum() {
        return Datum;
    }

    public void setDatum(VipMemberItemList datum_) {
        this.Datum = datum_;
    }
}
