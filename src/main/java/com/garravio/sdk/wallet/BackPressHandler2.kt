/*
 * Handles a back press on the forget-passcode screen by choosing where to go from the shared card
 * state. If that state is marked as coming from the restricted screen, it pops the stack and adds
 * ManageFragment. Otherwise it disables the given callback and replaces the current screen with
 * the passcode screen.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.wallet.ui.FragmentTransactionType
import app.wallet.ui.navigateToFragment

class BackPressHandler2(private val fragment: ForgetPasscodeFragment, private val callback: OnBackPressedCallback) : Function0<Unit> {
    override fun invoke() {
        val state = fragment.sharedViewModel.cardState
        // A null card state also takes the passcode branch.
        if (state != null && state.isFromRestricted) {
            val activity = fragment.requireActivity()
            activity.navigateToFragment(ManageFragment(), mode = FragmentTransactionType.PopStackAndAdd)
        } else {
            // Let the passcode screen take over back handling
            callback.isEnabled = false
            val activity = fragment.requireActivity()
            val passcodeFragment = PasscodeFragment()
            // The destination name is null when the card state or its destinationWithCode is null.
            val arguments = Bundle().apply { putString("passcode.destination", fragment.sharedViewModel.cardState?.destinationWithCode?.name) }
            activity.navigateToFragment(passcodeFragment, arguments, FragmentTransactionType.Replace)
        }
    }
}
