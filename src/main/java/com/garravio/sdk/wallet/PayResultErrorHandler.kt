/*
 * A singleton callback that ends the given activity with the pay-result-error action as its
 * result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object PayResultErrorHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.PayResultError)
    }
}
