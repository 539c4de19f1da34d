package app.checkout.quickcheckout

/**
 * Enabled flag paired with the message shown when checkout is blocked.
 */
data class ShowCheckoutBlockMessage(
    val isEnable: Boolean,
    val message: String,
)
