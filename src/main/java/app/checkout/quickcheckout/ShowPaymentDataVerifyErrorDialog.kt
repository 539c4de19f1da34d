/*
 * Carries the message text for a payment-data verification error dialog.
 */
package app.checkout.quickcheckout

data class ShowPaymentDataVerifyErrorDialog(
    val message: String,
)
