package com.torlanix.data.model.ecoupon;

import com.torlanix.data.model.gson.TorlanixDate;

/** The coupon a member has just collected (its id, the member's copy and when it can be used); its type decides what the screens show next. */
public class MemberCouponSetupItem {
    public String ECouponType;
    public long ECouponId;
    public long ECouponSlaveId;
    public TorlanixDate UsingStartDateTime;

    public long getECouponId() {
        return ECouponId;
    }

    public long getECouponSlaveId() {
        return ECouponSlaveId;
    }

    public TorlanixDate getUsingStartDateTime() {
        return UsingStartDateTime;
    }

    public String getECouponType() {
        return ECouponType;
    }
}
