package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

// Finishes the activity with a system error result.
internal  object SystemErrorHandler2 : (FragmentActivity) -> Unit {
    /**
     * Ends the activity right away with SystemError as the result, whatever screen is showing.
     */
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
    }
}
