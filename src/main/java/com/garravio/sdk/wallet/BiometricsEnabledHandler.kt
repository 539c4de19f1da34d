package com.garravio.sdk.wallet

import app.wallet.ui.BiometricResult
import app.wallet.ui.StringResources
import app.wallet.ui.showErrorDialog

/**
 * The end of turning biometrics on (the passcode page's BioMetrics destination): the passcode was
 * stored under the biometric key, or the prompt was cancelled, and the page goes back to the
 * settings that asked; any prompt error first shows the encryption-failed dialog.
 */
internal class BiometricsEnabledHandler(private val fragment: PasscodeFragment) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        val activity = fragment.requireActivity()
        when (result) {
            BiometricResult.Success, BiometricResult.Cancel -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.showErrorDialog(
                title = fragment.getString(StringResources.biometrics_fail_title),
                description = fragment.getString(StringResources.biometrics_encrypt_fail),
                okAction = BackPressHandler
            )
        }
    }
}
