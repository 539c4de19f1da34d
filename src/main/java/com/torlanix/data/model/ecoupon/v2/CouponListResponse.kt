package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.ecoupon.ECouponListResponse

/**
 * The CDN coupon list answer (WebApiClient.getCouponList): return code, message and one page of
 * the shop's e-coupons (the e-coupon list's shape).
 */
class CouponListResponse : ECouponListResponse()
