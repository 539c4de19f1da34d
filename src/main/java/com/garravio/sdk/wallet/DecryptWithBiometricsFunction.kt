/*
 * Wraps a PasscodeFragment so that invoking this no-argument function starts its biometric
 * authentication.
 */
package com.garravio.sdk.wallet

/**
 * Reference to [PasscodeFragment]'s biometric decryption.
 */
internal class DecryptWithBiometricsFunction(
    private val passcodeFragment: PasscodeFragment
) : () -> Unit {
    override fun invoke() {
        passcodeFragment.authenticateBiometrics()
    }
}
