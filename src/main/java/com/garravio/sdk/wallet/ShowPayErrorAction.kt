/*
 * Finishes the activity hosting the confirm-to-pay screen and returns the pay-error result.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.finishWithResult

class ShowPayErrorAction(private val fragment: ConfirmToPayFragment) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.finishWithResult(ActionHolder.PayResultError)
    }
}
