package app.wallet.ui

import com.garravio.sdk.wallet.LoginData

private suspend fun multipassLogin(
    repo: WalletRepo,
    token: String,
    rememberDevice: Boolean
): ApiResponse<PamAuthData> {
    // Returns the API response unchanged; handling success or failure is left to the caller.
    return repo.api.service.login(LoginData(token, rememberDevice))
}
