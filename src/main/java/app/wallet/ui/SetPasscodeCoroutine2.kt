package app.wallet.ui

private suspend fun setPasscode(viewModel: FieldValidationViewModel, passcode: String) {
    val result = viewModel.dataSource.loadRemote(passcode)
    viewModel.handleResult(
        result,
        onFail = { errorData ->
            viewModel.activationResult.value = viewModel.dataSource.loadCached(errorData.body.errorCode)
            viewModel.restartSet()
        },
        onError = {
            viewModel.activationResult.value = viewModel.dataSource.loadCached(null)
            viewModel.restartSet()
        },
        onSharedFail = {
            viewModel.restartSet()
        }
    ) {
        // Reached only on success; Done signals the passcode was accepted.
        viewModel.loading.value = FieldValidationViewModel.ValidationState.Done
    }
}
