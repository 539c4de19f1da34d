/*
 * Sets grant state to Ready, then stores the fetched user in the view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User

internal class GetUserUpdateCoroutine(
    private val viewModel: GrantViewModel,
) : suspend (User) -> Unit {
    override suspend fun invoke(accountData: User) {
        viewModel.state.value = GrantViewModel.GrantState.Ready
        viewModel.user.value = accountData
    }
}
