/*
 * Maps a re-entry flag to a title string from PasscodeModifyFragment: true gives the re-enter
 * title, false the new-passcode title.
 */
package com.garravio.sdk.wallet

import walletcore.R

internal class PasscodeTitleMapper(
    private val resources: PasscodeModifyFragment,
) : (Boolean) -> String {
    override fun invoke(reenter: Boolean): String =
        resources.getString(
            if (reenter) {
                R.string.reenter_passcode_title
            } else {
                R.string.setting_new_passcode_title
            }
        )
}
