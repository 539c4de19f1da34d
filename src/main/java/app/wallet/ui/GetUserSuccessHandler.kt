/*
 * Takes ErrorData, ignores its contents, and sets grant state to Ready.
 */
package app.wallet.ui

internal class GetUserSuccessHandler(
    private val viewModel: GrantViewModel,
) : (ErrorData) -> Unit {
    override fun invoke(p1: ErrorData) {
        viewModel.state.value = GrantViewModel.GrantState.Ready
    }
}
