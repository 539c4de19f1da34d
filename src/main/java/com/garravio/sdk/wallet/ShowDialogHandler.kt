/*
 * Wraps WalletActivity's showVerifyError as a one-argument function, so a passcode dialog type can
 * be handed over wherever a callback is expected.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.showVerifyError

internal class ShowDialogHandler(
    private val activity: WalletActivity
) : Function1<PasscodeDialogType, Unit> {
    override fun invoke(dialogType: PasscodeDialogType) {
        activity.showVerifyError(dialogType)
    }
}
