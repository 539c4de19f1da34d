package com.torlanix.module.coupon.service

/** Exchanging points for a coupon failed; [errorMessage] is the server's message to show. */
class ExchangeCouponException(val errorMessage: String?) : RuntimeException(errorMessage)
