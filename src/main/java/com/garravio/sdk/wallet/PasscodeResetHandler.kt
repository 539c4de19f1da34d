/*
 * Serves as a Boolean callback: calling it shows a confirmation dialog titled with the
 * passcode-reset success text, whose positive button is handled by a BackPressHandler2 built from
 * the same fragment and callback.
 */
package com.garravio.sdk.wallet

import androidx.activity.OnBackPressedCallback
import socialsignin.showDialogSafely

internal class PasscodeResetHandler(private val fragment: ForgetPasscodeFragment, private val callback: OnBackPressedCallback) :
    ((Boolean) -> Unit) {
    override fun invoke(isBiometricsSet: Boolean) {
        val dialog = ConfirmDialogFragment()
        dialog.titleText = fragment.getString(payment2.R.string.passcode_reset_success)
        // A false flag adds the biometrics-failure text as the description; true leaves the dialog
        // with its title only.
        if (!isBiometricsSet)
            dialog.desc = fragment.getString(payment2.R.string.passcode_reset_biometrics_fail)
        dialog.positiveListener = BackPressHandler2(fragment, callback)

        dialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "wallet.confirm")
    }
}
