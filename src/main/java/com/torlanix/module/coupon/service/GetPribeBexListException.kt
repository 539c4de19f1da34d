package com.torlanix.module.coupon.service

/**
 * The points-exchange coupon list could not be loaded: [Reason.EMPTY] when the answer holds no
 * list, [Reason.UNKNOWN] when the server did not answer with success.
 */
class GetPribeBexListException(val reason: Reason) : RuntimeException(reason.name) {

    enum class Reason { EMPTY, UNKNOWN }
}
