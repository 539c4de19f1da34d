/*
 * When invoked, checks whether biometrics can be used for the selected credit card. On Success, it
 * starts authentication for the given alias and hands the outcome to a result handler. Otherwise
 * it shows an error dialog whose OK action dismisses the screen.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricResultHandler3
import app.wallet.ui.BiometricStatus
import app.wallet.ui.ScreenDismissLambda
import app.wallet.ui.showErrorDialog

/**
 * Starts biometric authentication from the passcode setting screen, or shows an error dialog
 * when biometrics cannot be used.
 */
internal class ActivateListener(
    private val fragment: PasscodeSettingFragment,
    private val alias: String
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val viewModel = fragment.viewModel
        val cardId = viewModel.selectedCreditCard.uuid
        val biometricAuthenticator = BiometricAuthenticatorImpl(activity, cardId)
        // Any status other than Success takes the error path.
        when (biometricAuthenticator.biometricState.checkStatus()) {
            BiometricStatus.Success -> {
                val handler = BiometricResultHandler3(fragment, biometricAuthenticator)
                biometricAuthenticator.authenticate(fragment, alias, handler)
            }
            else -> {
                showErrorDialog(
                    fragment.requireActivity(),
                    description = fragment.getString(R.string.biometrics_encrypt_fail),
                    okAction = ScreenDismissLambda(fragment)
                )
                // isReady is set from whether biometrics are enrolled, even though no
                // authentication was started.
                fragment.viewModel.isReady.value = biometricAuthenticator.isEnrolled()
            }
        }
    }
}
