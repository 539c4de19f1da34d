package com.torlanix.module.coupon.service

/**
 * A coupon list that could not be loaded: [Reason.EMPTY] when the server has no list for the
 * member (the list screen shows its empty state), [Reason.UNKNOWN] for any other failure.
 */
class GetCouponListException(val reason: Reason) : RuntimeException(reason.name) {

    enum class Reason { EMPTY, UNKNOWN }
}
