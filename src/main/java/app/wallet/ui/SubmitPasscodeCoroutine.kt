package app.wallet.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Sends a passcode read back with biometrics as if it had been typed: the page shows loading and
 * the grant is requested with it (GetGrantCoroutine2).
 */
internal class SubmitPasscodeCoroutine(
    private val viewModel: GrantViewModel,
    private val passcode: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value = GrantViewModel.GrantState.Loading
        GetGrantCoroutine2(viewModel, passcode)()
    }
}
