/*
 * Shows the verify error for a PasscodeDialogType through the owner's activity; requireActivity
 * throws IllegalStateException when the fragment is not attached.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.showVerifyError

internal class ShowDialogAction(private val owner: DialogHostFragment) : (PasscodeDialogType) -> Unit {
    override fun invoke(dialogType: PasscodeDialogType) {
        val context = owner.requireActivity()
        context.showVerifyError(dialogType)
    }
}
