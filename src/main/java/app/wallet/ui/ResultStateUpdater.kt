/*
 * Passes true to onResult only for a Success result. It then sets the forget-passcode view model's
 * isReady to the checker's isEnrolled value.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ForgetPasscodeFragment

class ResultStateUpdater(
    private val onResult: (Boolean) -> Unit,
    private val state: ForgetPasscodeFragment,
    private val checker: BiometricAuthenticatorImpl
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        onResult(result == BiometricResult.Success)
        state.forgetPasscodeViewModel.isReady.value = checker.isEnrolled()
    }
}
