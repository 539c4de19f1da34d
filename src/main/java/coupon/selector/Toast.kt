package coupon.selector

/**
 * Holds the text of a toast message to show.
 */
internal data class Toast(
    val toastMessage: String,
)
