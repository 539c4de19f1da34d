/*
 * Sends a multipass login request built from token and rememberDevice, returning the raw Retrofit
 * response for the caller.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.MultipassLoginRequest
import retrofit2.Response

internal suspend fun multipassLogin(
    repo: WalletRepo,
    token: String,
    rememberDevice: Boolean
): Response<MultipassData> {
    return repo.api.getApi().multipassLogin(MultipassLoginRequest(token, rememberDevice))
}
