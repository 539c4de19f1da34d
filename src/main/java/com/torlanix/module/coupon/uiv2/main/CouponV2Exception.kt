package com.torlanix.module.coupon.uiv2.main

/** A coupon centre (v2) call answered with a return code other than API0001. */
class CouponV2Exception(val returnCode: String?) : Exception("coupon call failed: $returnCode")
