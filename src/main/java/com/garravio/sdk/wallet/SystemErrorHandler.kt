/*
 * Finishes the given activity with the SystemError result, as a function-typed callback.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

object SystemErrorHandler : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
    }
}
