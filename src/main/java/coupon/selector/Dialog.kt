package coupon.selector

/**
 * Holds the text of a dialog with no action attached.
 */
internal data class Dialog(
    val dialogMessage: String,
)
