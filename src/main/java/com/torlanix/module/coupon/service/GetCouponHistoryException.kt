package com.torlanix.module.coupon.service

/** The coupon history could not be shown: the call failed ([ErrorType.UNKNOWN], the server's message) or the member has none ([ErrorType.EMPTY]). */
class GetCouponHistoryException(val errorType: ErrorType, val errorMessage: String?) : RuntimeException(errorMessage) {
    enum class ErrorType { UNKNOWN, EMPTY }
}
