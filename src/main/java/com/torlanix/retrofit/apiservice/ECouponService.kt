package com.torlanix.retrofit.apiservice

/**
 * E-coupon API on {eCouponServer2}, RxJava-style calls.
 * Members are added as the data types their calls use come into the tree.
 */
interface ECouponService
