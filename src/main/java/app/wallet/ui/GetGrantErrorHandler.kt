/*
 * Turns a grant error response into UI state: it matches the body's code to a PasscodeErrorCode
 * name, maps that to an EnterErrorType, returns the screen to Ready with an empty passcode, and
 * stores the body data when it is a PasscodeEnterErrorData, otherwise null.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterErrorData

/**
 * Maps a grant error response to the view model's error state.
 */
internal class GetGrantErrorHandler(private val viewModel: GrantViewModel) :
    (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        // Matching ignores case, and any unknown code falls back to SystemError.
        val code = PasscodeErrorCode.values()
            .firstOrNull { it.name.equals(error.body.code, ignoreCase = true) }
            ?: PasscodeErrorCode.SystemError
        val errorType = when (code) {
            PasscodeErrorCode.UserStatusIncorrect -> EnterErrorType.UserStatusIncorrect
            PasscodeErrorCode.PasscodeRestricted -> EnterErrorType.PasscodeRestricted
            PasscodeErrorCode.UserPasscodeIncorrect -> EnterErrorType.UserPasscodeIncorrect
            else -> EnterErrorType.SystemError
        }
        viewModel.errorType.value = errorType
        viewModel.state.value = GrantViewModel.GrantState.Ready
        viewModel.passcodeInput.value = ""
        // Cast body.data to PasscodeEnterErrorData
        viewModel.errorData.value = error.body.data as? PasscodeEnterErrorData
    }
}
