package app.wallet.ui

import com.garravio.sdk.wallet.ForgetPasscodeFragment

class ResultStateUpdater(
    private val onResult: (Boolean) -> Unit,
    private val state: ForgetPasscodeFragment,
    private val checker: BiometricChecker
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        // Only Success counts as true; any other result is reported as false.
        onResult(result == BiometricResult.Success)
        (state.forgetPasscodeViewModel.value).isReady.value = checker.isEnrolled()
    }
}
