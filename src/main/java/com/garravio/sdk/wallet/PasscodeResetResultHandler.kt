package com.garravio.sdk.wallet

import app.wallet.ui.finishWithResult
import socialsignin.showDialogSafely

/**
 * The modify-passcode page's end (PasscodeModifyFragment, once the new passcode is set and the
 * biometric key renewed or not): a confirmation that the new passcode is set, with a line when
 * biometrics could not be set with it; confirming leaves the page.
 */
internal class PasscodeResetResultHandler(private val fragment: PasscodeModifyFragment) : (Boolean) -> Unit {
    override fun invoke(isBiometricsSet: Boolean) {
        val dialog = ConfirmDialogFragment()
        dialog.titleText = fragment.getString(payment2.R.string.set_new_passcode_success)
        if (!isBiometricsSet)
            dialog.desc = fragment.getString(payment2.R.string.passcode_reset_biometrics_fail)
        // the passcode change is the wallet's whole launch (WalletPage.UpdatePasscode): finishing it leaves the page,
        // past its back guard and the current-passcode page under it, to where the shopper came from
        dialog.positiveListener = { fragment.requireActivity().finishWithResult() }
        dialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "wallet.confirm")
    }
}
