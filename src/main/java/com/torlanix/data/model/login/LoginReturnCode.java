/*
 * A Java bean for a login result, with capitalised public fields and a plain getter and setter for
 * each. LoginLineConfirmCodeResult is an alias of this class.
 */
package com.torlanix.data.model.login;

/**
 * A login API result: return code, message and the login state data.
 */
public class LoginReturnCode {
    public String ReturnCode;
    public String Message;
    /**
     * Data holds the LoginReturnData and is null until it is set.
     */
    public LoginReturnData Data;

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

    public LoginReturnData getData() {
        return Data;
    }

    public void setData(LoginReturnData data_) {
        this.Data = data_;
    }
}
