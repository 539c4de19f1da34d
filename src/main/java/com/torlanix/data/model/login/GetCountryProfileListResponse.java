/*
 * A Java bean for the country list answer. Its public fields keep the answer's capitalised key
 * names, ReturnCode, Message and Data, and each has a plain getter and setter.
 */
package com.torlanix.data.model.login;

import java.util.List;

/**
 * The countries offered for phone numbers (getCountryProfileList).
 */
public class GetCountryProfileListResponse {
    public String ReturnCode;
    public String Message;
    /**
     * Data is the country list itself, with no wrapper object; it stays null until it is set.
     */
    public List<CountryProfile> Data;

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

    public List<CountryProfile> getData() {
        return Data;
    }

    public void setData(List<CountryProfile> data_) {
        this.Data = data_;
    }
}
