/*
 * Holds whether the checkout button is enabled and the message to show when it is disabled.
 */
package app.checkout.quickcheckout

data class CheckoutButtonInfo(
    val isEnable: Boolean,
    val disableMessage: String
)
