package com.garravio.sdk.wallet

import app.wallet.ui.BiometricAuthenticatorImpl

/**
 * "Yes" on the activate-biometrics question after a passcode is set (PasscodeSettingFragment): the
 * biometric prompt stores [passcode] encrypted for this card's biometric unlock, then the page goes on
 * to the activation's success page whatever the prompt answered (biometrics can be turned on later).
 */
internal class BiometricEncryptAction(
    private val fragment: PasscodeSettingFragment,
    private val passcode: String,
) : () -> Unit {
    override fun invoke() {
        val authenticator = BiometricAuthenticatorImpl(fragment.requireActivity(), fragment.passcodeViewModel.getCard().uuid)
        authenticator.authenticate(fragment, passcode) { fragment.navigateToPasscodeSetup() }
    }
}
