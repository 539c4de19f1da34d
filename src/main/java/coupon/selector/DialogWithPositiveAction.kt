/*
 * Pairs a dialog message with a no-argument callback for its positive action.
 */
package coupon.selector

data class DialogWithPositiveAction(
    val dialogMessage: String,
    val positiveAction: () -> Unit,
)
