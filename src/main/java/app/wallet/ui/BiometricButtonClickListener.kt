/*
 * Handles the biometric settings button as a toggle. If a ciphertext is stored, the stored values
 * are cleared. Otherwise it acts on the status the new authenticator computed: Success opens
 * passcode entry, TemporaryError and NeedUserSetting show dialogs, and DeviceNotSupported hides
 * the button. In every case the view model's isReady is then set from a fresh enrollment check.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.View
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.WalletViewModel

/**
 * Item click listener for biometric enroll/reset button
 * @property fragment SettingsFragment2 -> parent fragment
 * @property view View -> biometric button view
 */
class BiometricButtonClickListener(
    private val fragment: SettingsFragment2,
    private val view: View
) : View.OnClickListener {

    /**
     * The view parameter is ignored; hiding uses the view given to the constructor.
     */
    override fun onClick(view: View?) {
        with(fragment) {
            // A new authenticator is built on each click, so its status comes from the refresh run
            // during that construction.
            val biometricAuth = createBiometricAuth()
            val isEnrolled = biometricAuth.isEnrolled()
            when {
                isEnrolled -> {
                    biometricAuth.biometricState.clearStoredValues()
                }
                else -> {
                    val biometricState = biometricAuth.biometricState.status
                    val onHideViewOnImRemoveUDeviceSetting =
                        SettingsFragment2.HideViewAction(this@BiometricButtonClickListener.view)
                    // Any status not listed here does nothing.
                    when {
                        biometricState == BiometricStatus.Success -> {
                            // The passcode.destination extra is set to BioMetrics for the passcode
                            // screen to read.
                            navigateToFragment(
                                requireActivity(),
                                PasscodeEnterFragment(),
                                Bundle().apply { putString("passcode.destination", "BioMetrics") },
                                NavigationMode.AddStack,
                                null
                            )
                        }
                        biometricState == BiometricStatus.TemporaryError -> {
                            showErrorDialog(requireActivity(),null, getString(StringResources.biometrics_encrypt_fail),null) {}
                        }
                        biometricState == BiometricStatus.NeedUserSetting -> {
                            // The last argument takes OpenSecuritySettingsLambda here, where the
                            // TemporaryError dialog passes an empty lambda.
                            showErrorDialog(
                                requireActivity(),
                                getString(StringResources.biometrics_user_setting_dialog_title),
                                getString(StringResources.biometrics_user_setting_dialog_desc),
                                null,
                                OpenSecuritySettingsLambda(fragment)
                            )
                        }
                        biometricState == BiometricStatus.DeviceNotSupported -> {
                            onHideViewOnImRemoveUDeviceSetting.invoke()
                        }

                    }
                }
            }
            // update biometric item status
            viewModel.isReady.value = biometricAuth.isEnrolled()
        }
    }
}
