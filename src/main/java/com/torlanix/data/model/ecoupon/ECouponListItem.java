package com.torlanix.data.model.ecoupon;

/** One e-coupon of a coupon list. */
public class ECouponListItem {
    public long ECouponId;
}
