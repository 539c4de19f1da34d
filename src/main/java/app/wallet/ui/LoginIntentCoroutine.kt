/*
 * Creates a login intent from the username via the repository's API.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DuplicateLogin

internal class LoginIntentCoroutine(
    private val repo: WalletRepo,
    private val username: String
) {
    suspend fun loginIntent() = repo.api.getApi().createLoginIntent(DuplicateLogin(username))
}
