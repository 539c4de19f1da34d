/*
 * Holds a dialog's message text as an immutable value type.
 */
package coupon.selector

data class Dialog(
    val dialogMessage: String,
)
