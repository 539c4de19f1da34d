/*
 * Callback object that hands each passcode dialog type to the activity's showVerifyError.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.showVerifyError

class WalletActionHandler(val activity: androidx.fragment.app.FragmentActivity) : Function1<PasscodeDialogType, Unit> {
    override fun invoke(it: PasscodeDialogType) {
        activity.showVerifyError(it)
    }
}
