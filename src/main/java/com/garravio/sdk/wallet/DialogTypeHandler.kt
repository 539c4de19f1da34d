/*
 * Turns a passcode dialog type into a callback that shows the matching verify error on the
 * fragment's host activity.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.showVerifyError

class DialogTypeHandler(val fragment: SmsVerifyDialogFragment) : (PasscodeDialogType) -> Unit {
    override fun invoke(dialogType: PasscodeDialogType) {
        fragment.requireActivity().showVerifyError(dialogType)
    }
}
