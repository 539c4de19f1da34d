/*
 * Returns the re-enter title when isRepeat is true and the first-entry title otherwise, resolved
 * through the fragment's context.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StringResources

internal class PasscodeTitleProvider(private val fragment: PasscodeSettingFragment):Function1<Boolean, String> {

    override fun invoke(isRepeat: Boolean): String =
        fragment.requireContext().getString(if (isRepeat) StringResources.reenter_passcode_title else StringResources.setting_your_passcode_title)

}
