/*
 * Returns the passcode screen title from the fragment's resources, the re-enter title when reenter
 * is true and otherwise the setting title; requireContext throws if the fragment is detached.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringResources

class PasscodeTitleResolver(private val fragment: androidx.fragment.app.Fragment): (Boolean) -> String {
    override fun invoke(reenter: Boolean): String {
        return fragment.requireContext().getString(
            if (reenter)
                StringResources.reenter_passcode_title
            else
                StringResources.setting_your_passcode_title
        )
    }
}
