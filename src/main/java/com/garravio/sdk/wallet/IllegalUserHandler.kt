/*
 * Finishes the activity with the IllegalUser event as its result whenever it is invoked.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BlurNotifyEvent
import app.wallet.ui.finishWithResult

object IllegalUserHandler :Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        finishWithResult(activity, BlurNotifyEvent.IllegalUser)
    }

}
