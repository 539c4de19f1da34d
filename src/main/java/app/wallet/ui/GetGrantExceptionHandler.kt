package app.wallet.ui

/**
 * Puts the view model into the system error state after an exception.
 */
internal class GetGrantExceptionHandler(private val viewModel: GrantViewModel) :
    (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Every exception maps to SystemError; the exception itself is not kept.
        viewModel.errorType.value = EnterErrorType.SystemError
        viewModel.state.value = GrantViewModel.GrantState.Ready
        viewModel.passcodeInput.value = ""
    }
}
