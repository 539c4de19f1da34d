package coupon.selector

/**
 * Holds a failure; either the throwable or the message may be null.
 */
class ErrorInfo(
    val error: Throwable?,
    val message: String?,
) {
    companion object {
        /** Posted after a matched promo code's confirm dialog: no failure to log. */
        @JvmField val CHECK_OVER = ErrorInfo(null, null)

        /** Posted after a dispatch reply's dialog: its message was shown, no failure to log. */
        @JvmField val DISPATCH_ERROR = ErrorInfo(null, null)
    }
}
