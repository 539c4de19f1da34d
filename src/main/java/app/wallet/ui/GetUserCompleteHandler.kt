/*
 * Completion callback that sets the grant view model state to Ready.
 */
package app.wallet.ui

internal class GetUserCompleteHandler(
    private val viewModel: GrantViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.state.value = GrantViewModel.GrantState.Ready
    }
}
