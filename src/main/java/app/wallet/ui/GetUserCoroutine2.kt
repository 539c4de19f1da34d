package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

/**
 * Shows loading, then every handler path returns the state to ready.
 */
private suspend fun GrantViewModel.getUser() {
    state.value = GrantViewModel.State.Loading
    // Prefers the freshly updated user; throws if neither it nor the stored user is set.
    val user = (userState.value ?: this.user)!!
    val uuid = user.uuid
    val result = repository.getUser(accessToken, uuid)
    handleResult(
        result,
        GetUserSuccessHandler(this),
        GetUserErrorHandler(this),
        GetUserCompleteHandler(this),
        onUpdateUser = GetUserUpdateCoroutine(this),
    )
}
