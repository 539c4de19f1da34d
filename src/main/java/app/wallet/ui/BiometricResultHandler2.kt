/*
 * Handles the outcome of a biometric prompt on the passcode screen: success replaces the back
 * stack with the settings screen, and any other outcome shows an encryption-failure error dialog.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.SettingsFragment2

class BiometricResultHandler2(
    val fragment: PasscodeEnterFragment
) : Function1<BiometricResult, Unit> {

    override fun invoke(result: BiometricResult) {
        // Only Success counts here; every other BiometricResult value goes to the error dialog.
        if (result == BiometricResult.Success) {
            val activity: FragmentActivity = fragment.requireActivity()
            activity.showFragment(
                SettingsFragment2(),
                transition = FragmentTransition.PopStackAndAdd,
                tag = SettingsFragment2::class.java.name
            )
        } else {
            val activity: FragmentActivity = fragment.requireActivity()
            activity.showErrorDialog(
                null,
                fragment.getString(R.string.biometrics_encrypt_fail),
                okAction = EncryptFailDismissAction
            )
        }
    }
}
