/*
 * Shows a dialog for a biometric outcome on the passcode screen. CurrentError gets a
 * retry-or-passcode choice. The four results grouped together get an error dialog and a readiness
 * refresh. Any other result does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmDialogFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.WalletViewModel
import socialsignin.showDialogSafely

class BiometricResultHandler(private val fragment: PasscodeEnterFragment, private val biometricChecker: WalletSupport) :
    (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        when (result) {
            BiometricResult.CurrentError -> {
                // The positive button runs ReloadAction on the same fragment. The negative button
                // does nothing more than close the dialog, which leaves passcode entry open.
                ConfirmDialogFragment().also {
                    it.titleText = fragment.getString(StringResources.biometrics_fail_title)
                    it.desc = fragment.getString(StringResources.biometrics_decrypt_temp_fail_desc)
                    it.positiveText = fragment.getString(StringResources.biometrics_decrypt_again)
                    it.positiveListener = ReloadAction(fragment)
                    it.negativeText = fragment.getString(StringResources.biometrics_enter_passcode)
                    it.negativeListener = NoOpLambda
                }.showDialogSafely(manager = fragment.requireActivity().supportFragmentManager, tag = "wallet.biometrics")
            }

            BiometricResult.ResetBiometrics, BiometricResult.NeedUserSetting, BiometricResult.Success, BiometricResult.Cancel -> {
                fragment.requireActivity().showErrorDialog(
                    title = fragment.getString(StringResources.biometrics_fail_title),
                    description = fragment.getString(StringResources.biometrics_decrypt_fail_desc)
                )
                // After the error dialog is requested, isReady is set from the checker's current
                // enrollment state.
                fragment.viewModel.isReady.value =
                    (biometricChecker as BiometricAuthenticatorImpl).isEnrolled()
            }
            else -> {

            }
        }
    }
}
