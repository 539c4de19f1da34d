/*
 * A payment method as display text plus a type string, compared by both.
 */
package app.checkout.quickcheckout

data class PayType(
    val displayName: String,
    val type: String,
)
