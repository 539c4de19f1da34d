/*
 * Envelope of the member-data answer: a return code and message, with the member itself in Datum.
 * The fields keep their capitalised names, while the accessors use camel-case names for the same
 * fields.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member data (getVipInfo): member, card, profile and codes.
 */
public class VipMemberDataRoot {
    public String ReturnCode;
    public String Message;
    /**
     * Null until set; reach the member through getDatum() and check it before reading deeper.
     */
    public VipMemberData Datum;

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

    public VipMemberData getDatum() {
        return Datum;
    }

    public void setDatum(VipMemberData datum_) {
        this.Datum = datum_;
    }

}
