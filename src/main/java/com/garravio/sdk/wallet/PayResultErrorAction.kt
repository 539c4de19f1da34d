/*
 * Stateless callback that finishes the given activity and reports BlurNotifyEvent.PayResultError
 * as its result.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BlurNotifyEvent
import app.wallet.ui.finishWithResult

object PayResultErrorAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(BlurNotifyEvent.PayResultError)
    }
}
