/*
 * Verifies a code through the view model's use case and routes the result to LiveData. On success
 * it publishes the response body. A mapped error shows its dialog and updates the error message,
 * while the second failure handler shows a system error dialog. The loading flag is set before the
 * call and cleared in each of the four handlers.
 */
package app.wallet.ui

suspend fun verifyCodeSuspend(
    viewModel: VerificationViewModel<RequestBase, RequestBase>,
    verificationId: String,
    code: String
) {
    viewModel.isLoading.setValue(true)
    val result = viewModel.useCase.verifyCode(verificationId, code)
    viewModel.handleResult(
            result,
            { error ->
                val verifyError = viewModel.useCase.getDetails(error.body.errorCode)
                viewModel.events.setValue(verifyError.errorDialogType)
                // Prefers the latest LiveData state and falls back to verifyState; the !! throws
                // if both are null.
                val state = (viewModel.verifyStateLiveData.value ?: viewModel.verifyState)!!
                // Only the error message of the current state is replaced
                viewModel.verifyStateLiveData.setValue(state.copy(errorCodeMessageType = verifyError.errorMessageType))
                viewModel.isLoading.setValue(false)
            },
            { error ->
                viewModel.events.setValue(PasscodeDialogType.SystemError)
                viewModel.isLoading.setValue(false)
            },
            onSharedFail = {
                viewModel.isLoading.setValue(false)
            },
            onSuccess = { body ->
                viewModel.verifyRequest.setValue(body)
                viewModel.isLoading.setValue(false)
            }
    )
}
