package com.torlanix.data.model.apiresponse;

/**
 * The push registration's answer: besides the return code, the device's GUID (Data), which later
 * token updates name, and the device's uAUTH cookie value.
 */
public class NotifyRegisterReturnCode extends ReturnCode {
    public String Data;
    public String uAUTH;
}
