package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/** The answer to the points-exchange coupon list call: return code, message and the coupons offered for points. */
public class EPribeBexListResponse {
    public String ReturnCode;
    public String Message;
    public ArrayList<ECouponListItem> shopECouponList;
}
