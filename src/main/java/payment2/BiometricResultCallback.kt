package payment2

import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricResult
import com.garravio.sdk.wallet.PasscodeModifyFragment

/**
 * The modify-passcode page's biometric prompt result (the biometric key renewed with the new
 * passcode): [onResult] hears whether it succeeded, and the wallet's shared view model whether
 * biometrics are still enrolled.
 */
internal class BiometricResultCallback(
    private val onResult: (Boolean) -> Unit,
    private val fragment: PasscodeModifyFragment,
    private val checker: BiometricAuthenticatorImpl,
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        fragment.modifyViewModel.isReady.value = checker.isEnrolled()
    }
}
