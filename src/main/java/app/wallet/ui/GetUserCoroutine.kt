/*
 * Suspends to fetch one user by access token and id through the repository API.
 */
package app.wallet.ui

class GetUserCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repo.api.getApi().getUser(accessToken, userId)

    }
}
