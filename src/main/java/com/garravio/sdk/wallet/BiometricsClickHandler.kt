package com.garravio.sdk.wallet

/** The passcode entry page's "use biometrics" entry: opens the biometric prompt that unlocks the stored passcode. */
internal class BiometricsClickHandler(private val fragment: PasscodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.authenticateBiometrics()
    }
}
