package com.torlanix.module.coupon.service

/**
 * A coupon collection the server refused (TakeCouponResponseMapper: a return code other than
 * API0001); [brief] is the server's message, shown to the member (CouponCodeSubmitter).
 */
class TakeCouponException(val brief: String) : Exception(brief)
