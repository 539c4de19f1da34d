/*
 * Submits a passcode through the repository and maps the outcome onto the view model's error
 * message, loading and validation state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel3

private suspend fun setPasscode(viewModel: FieldValidationViewModel, passcode: String) {
    val result = viewModel.repository.loadRemote(passcode)
    WalletViewModel3.handleResult(
        viewModel = viewModel,
        result = result,
        onError = { errorData ->
            viewModel.errorMessage.value = viewModel.repository.loadCached(errorData.body.message)
            viewModel.hideLoading()
        },
        onException = {
            viewModel.errorMessage.value = viewModel.repository.loadCached(null)
            viewModel.hideLoading()
        },
        onFailure = {
            viewModel.hideLoading()
        }
    ) {
        viewModel.validationState.value = FieldValidationViewModel.ValidationState.Done
    }
}
