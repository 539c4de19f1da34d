/*
 * Resends a verification code for one email and turns the outcome into view model state: a loading
 * flag around the call, a dialog event on failure, the resend restriction flag, and the resend
 * request on success.
 */
package app.wallet.ui

class ResendVerificationCoroutine(
    private val viewModel: VerificationViewModel<RequestBase, RequestBase>,
    private val email: String
) {
    /**
     * Each of the four result callbacks clears isLoading, so the flag set here is turned off
     * whichever branch handleResult takes.
     */
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        val result = viewModel.useCase.resendCode(email)
        viewModel.handleResult(
            result = result,
            onFail = { errorData ->
                val error = viewModel.useCase.getStatus(errorData.body.errorCode)
                val state = viewModel.resendStateLiveData.value ?: viewModel.resendState
                viewModel.events.value = error.errorDialogType
                viewModel.resendStateLiveData.value = state.copy(restricted = error.isRestricted)
                viewModel.isLoading.value = false
            },
            onError = { _ ->
                val state = viewModel.resendStateLiveData.value ?: viewModel.resendState
                viewModel.events.value = PasscodeDialogType.SystemError
                viewModel.resendStateLiveData.value = state.copy(restricted = false)
                viewModel.isLoading.value = false
            },
            onSharedFail = {
                viewModel.isLoading.value = false
            },
            onSuccess = { value ->
                viewModel.resendRequest.value = value as RequestBase
                viewModel.isLoading.value = false
            })
    }
}
