/*
 * Suspends while fetching recommendations for a wallet, user and locale through the repository's
 * API, returning the raw Retrofit response.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.RecommendationsData
import retrofit2.Response

suspend fun getRecommendations(
    repo: WalletRepo,
    walletId: String,
    userId: String,
    accessToken: String,
    locale: String
): Response<RecommendationsData> {
    return repo.api.getApi().getRecommendations(walletId, userId, accessToken, locale)
}
