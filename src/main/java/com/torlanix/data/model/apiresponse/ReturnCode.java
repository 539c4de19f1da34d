package com.torlanix.data.model.apiresponse;

/**
 * A web API result without data: its return code ("API0001" on success) and message.
 */
public class ReturnCode {
    public String ReturnCode;
    public String Message;
    /** The push registration's answer: the device's GUID and its uAUTH cookie. */
    public String Data;
    public String uAUTH;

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
}
