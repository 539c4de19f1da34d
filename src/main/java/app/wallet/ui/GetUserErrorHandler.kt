/*
 * Error callback that drops the exception and restores Ready state.
 */
package app.wallet.ui

internal class GetUserErrorHandler(
    private val viewModel: GrantViewModel,
) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        viewModel.state.value = GrantViewModel.GrantState.Ready
    }
}
