package com.torlanix.data.model.login;

/**
 * The Data of LoginReturnCode: whether the member data was synced and the verify-code sends ran out.
 */
public class LoginReturnData {
    public Boolean isSync;
    public Boolean isRunOut;
    public String token;

    public Boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(Boolean isSync_) {
        this.isSync = isSync_;
    }

    public Boolean getIsRunOut() {
        return isRunOut;
    }

    public void setIsRunOut(Boolean isRunOut_) {
        this.isRunOut = isRunOut_;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token_) {
        this.token = token_;
    }
}
