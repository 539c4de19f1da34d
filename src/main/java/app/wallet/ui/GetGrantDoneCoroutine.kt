package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse

/**
 * Publishes the received grant together with the passcode and marks the flow as done.
 */
internal class GetGrantDoneCoroutine(
    private val viewModel: GrantViewModel,
    private val passcode: String
) : suspend (GrantResponse) -> Unit {
    override suspend fun invoke(response: GrantResponse) {
        // Success data is published before Done so observers reacting to Done can read it.
        viewModel.successData.value = EnterSuccessData(response.grant, passcode)
        viewModel.state.value = GrantViewModel.GrantState.Done
    }
}
