package com.torlanix.data.model.ecoupon;

/** The coupon a member has just collected; its type decides what the screens show next. */
public class MemberCouponSetupItem {
    public String ECouponType;

    public String getECouponType() {
        return ECouponType;
    }
}
