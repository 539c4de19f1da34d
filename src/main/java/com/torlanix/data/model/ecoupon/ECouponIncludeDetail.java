package com.torlanix.data.model.ecoupon;

/** The e-coupon detail response: the web API's return code and message, and the coupon (only with API0001). */
public class ECouponIncludeDetail {
    public String ReturnCode;
    public String Message;
    public ECouponDetail Data;
}
