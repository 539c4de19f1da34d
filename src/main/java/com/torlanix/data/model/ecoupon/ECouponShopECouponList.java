package com.torlanix.data.model.ecoupon;

import java.util.ArrayList;

/**
 * Coupons grouped by shop, as the coupon-share promotion is saved (ECouponStore) and as the
 * e-coupon lists arrive.
 */
public class ECouponShopECouponList {
    public ArrayList<ECouponShopECoupon> ShopECouponList;
}
