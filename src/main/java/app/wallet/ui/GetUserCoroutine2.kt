/*
 * Refetches the grant view model's user, holding state at Loading until a handleResult callback
 * sets it back to Ready.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.requestAccessTokenWithBody

internal suspend fun GrantViewModel.getUser() {
    state.value = GrantViewModel.GrantState.Loading
    // Throws if both user and initialUser are null.
    val user = (this.user.value ?: initialUser)!!
    val uuid = user.uuid
    val result = requestAccessTokenWithBody { repo.api.getApi().getUser(accessToken, uuid) }
    handleResult(
        result,
        GetUserSuccessHandler(this),
        GetUserErrorHandler(this),
        GetUserCompleteHandler(this),
        onSuccess = GetUserUpdateCoroutine(this),
    )
}
