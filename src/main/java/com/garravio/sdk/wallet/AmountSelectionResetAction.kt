package com.garravio.sdk.wallet

/**
 * The SMS code's length on the verify page (VerifyFragment hands it to VerifyScreen as codeLength),
 * from the wallet settings' verification-code rule.
 */
object AmountSelectionResetAction : (WalletSettings) -> Int {
    override fun invoke(settings: WalletSettings): Int = settings.verificationCodeValidate.length
}
