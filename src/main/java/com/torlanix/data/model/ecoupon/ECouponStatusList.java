package com.torlanix.data.model.ecoupon;

import java.util.List;

/** The member's status for a set of e-coupons (collected, used ...), one entry per coupon. */
public class ECouponStatusList {
    public List<ECouponMemberECouponStatusList> MemberECouponStatusList;
}
