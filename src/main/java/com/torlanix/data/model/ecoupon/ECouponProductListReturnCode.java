package com.torlanix.data.model.ecoupon;

/** The answer to the coupon's product list call: return code, message and one page of the products. */
public class ECouponProductListReturnCode {
    public String ReturnCode;
    public String Message;
    public ECouponProductList Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ECouponProductList getData() {
        return Data;
    }
}
