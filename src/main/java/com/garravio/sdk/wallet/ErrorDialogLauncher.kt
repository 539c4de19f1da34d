/*
 * Stateless function object that passes an activity and ActionHolder.PayResultError to
 * finishWithResult; it is private, so only this file can use it.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

private object ErrorDialogLauncher : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(
            ActionHolder.PayResultError,
        )
    }
}
