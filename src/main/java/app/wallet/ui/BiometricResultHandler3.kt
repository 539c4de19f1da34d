/*
 * Handles the biometric prompt result on the passcode settings screen. Success moves on to
 * passcode setup, and any other result shows an error dialog.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeSettingFragment
import com.garravio.sdk.wallet.WalletViewModel

internal class BiometricResultHandler3(
    private val fragment: PasscodeSettingFragment,
    private val biometricChecker: BiometricAuthenticatorImpl
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        if (result == BiometricResult.Success) {
            fragment.navigateToPasscodeSetup()
        } else {
            val activity = fragment.requireActivity()
            val message = fragment.getString(StringResources.biometrics_encrypt_fail)
            val onConfirm = ActivityCallbackLambda(fragment)
            showErrorDialog(activity, description = message, okAction = onConfirm)
        }

        // This runs after both branches, so isReady always reflects the current enrollment state,
        // even after a failed authentication.
        val viewModel = fragment.passcodeViewModel
        val canUseBiometric = biometricChecker.isEnrolled()
        viewModel.isReady.value = canUseBiometric
    }
}
