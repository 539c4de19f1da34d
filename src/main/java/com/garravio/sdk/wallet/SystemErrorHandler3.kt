/*
 * A callback that finishes the activity with a system-error result, then dismisses the add-card
 * bottom sheet it was built with.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

class SystemErrorHandler3(val dialog: AddCreditCardBottomSheetFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.finishWithResult(ActionHolder.SystemError)
        dialog.dismiss()
    }
}
