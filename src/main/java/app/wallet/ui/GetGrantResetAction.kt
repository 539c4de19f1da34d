package app.wallet.ui

/**
 * Returns the view model to the ready state and clears the passcode input.
 */
internal class GetGrantResetAction(private val viewModel: GrantViewModel) : () -> Unit {
    override fun invoke() {
        // Leaves errorType unchanged, unlike the error handlers.
        viewModel.state.value = GrantViewModel.GrantState.Ready
        viewModel.passcodeInput.value = ""
    }
}
