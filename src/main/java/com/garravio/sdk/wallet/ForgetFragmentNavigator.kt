/*
 * When invoked, opens a DialogHostFragment tagged "wallet.verify" on the passcode fragment's
 * activity.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ShowDialogLambda
import socialsignin.showDialogSafely

internal class ForgetFragmentNavigator(private val fragment: PasscodeFragment) : () -> Unit {

    override fun invoke() {
        val fragment = DialogHostFragment()
        // The local val shadows the property, so this.fragment is the passcode fragment; its
        // destination becomes the dialog's pending info.
        fragment.pendingInfo = this.fragment.destination
        fragment.resultCallback = ShowDialogLambda(fragment)
        fragment.showDialogSafely(this.fragment.requireActivity().supportFragmentManager, "wallet.verify")
    }
}
