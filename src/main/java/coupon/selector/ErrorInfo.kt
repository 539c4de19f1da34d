package coupon.selector

/**
 * Holds a failure; either the throwable or the message may be null.
 */
class ErrorInfo(
    val error: Throwable?,
    val message: String?,
)
