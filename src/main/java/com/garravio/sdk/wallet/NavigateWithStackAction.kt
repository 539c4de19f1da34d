/*
 * Opens a new SettingsFragment from the passcode modify screen in PopStackAndAdd mode, giving the
 * SettingsFragment class name as the alternative tag.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment

class NavigateWithStackAction(private val fragment: PasscodeModifyFragment) : Function0<Unit> {
    override fun invoke() {
        navigateToFragment(
            activity = fragment.requireActivity(),
            fragment = SettingsFragment(),
            strategyTag = NavigationMode.PopStackAndAdd,
            alternativeTag = SettingsFragment::class.java.name,
        )

    }

}
