package com.torlanix.module.coupon.service

/**
 * A coupon detail that could not be loaded: [ErrorType.EMPTY] when there is no such coupon (the
 * screens show their empty view), [ErrorType.MESSAGE] when the server sent a message to show,
 * [ErrorType.UNKNOWN] otherwise.
 */
class GetCouponDetailException(
    val type: ErrorType = ErrorType.UNKNOWN,
    val errorMessage: String? = null,
) : RuntimeException(errorMessage) {

    /** A failure carrying the server's message. */
    constructor(errorMessage: String?) : this(ErrorType.MESSAGE, errorMessage)

    enum class ErrorType { EMPTY, MESSAGE, UNKNOWN }
}
