/*
 * Holds a toast's message text as an immutable value type.
 */
package coupon.selector

data class Toast(
    val toastMessage: String,
)
