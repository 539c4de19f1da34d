/*
 * Wraps one non-null next-step alert, and its equality is decided by that alert.
 */
package app.checkout.quickcheckout

import app.cart.promotion.AlertDialogInfo

internal data class ShowNextStepAlert(
    val nextStepAlert: AlertDialogInfo,
)
