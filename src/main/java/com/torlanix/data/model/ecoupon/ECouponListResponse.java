package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** The answer to the e-coupon list call: return code, message and the shop's e-coupons. */
public class ECouponListResponse {
    public String ReturnCode;
    public String Message;
    public ArrayList<ECouponListItem> Data;
}
