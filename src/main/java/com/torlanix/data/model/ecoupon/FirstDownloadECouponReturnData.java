package com.torlanix.data.model.ecoupon;

/** The answer to collecting the first-download e-coupon: return code, message and, on failure, its dates. */
public class FirstDownloadECouponReturnData {
    public String ReturnCode;
    public String Message;
    public FirstDownloadECouponData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public FirstDownloadECouponData getData() {
        return Data;
    }
}
