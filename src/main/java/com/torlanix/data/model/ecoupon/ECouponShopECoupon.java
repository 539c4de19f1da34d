/*
 * Holds one shop's coupon details, as ECouponShopECouponList groups them by shop.
 */
package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/**
 * One shop's coupons.
 */
public class ECouponShopECoupon {
    public ArrayList<ECouponDetail> ECouponList;
}
