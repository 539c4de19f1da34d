package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The CDN coupon list answer (WebApiClient.getCouponList): return code and message; no caller reads its data.
 */
class CouponListResponse : ReturnCode()
