/*
 * Selector that returns verificationCodeValidate.value from the given WalletSettings.
 */
package com.garravio.sdk.wallet

internal object AppNameSelector : (WalletSettings) -> String {
    override fun invoke(value: WalletSettings) = value.verificationCodeValidate.value
}
