package app.wallet.ui

/**
 * Fetches the recommendation summary through the repo's API for one wallet and user.
 */
suspend fun getRecommendations(
    repo: WalletRepo,
    walletId: String,
    userId: String,
    accessToken: String,
    locale: String
): RecommendationSummary {
    return repo.api.getApi().getRecommendations(walletId, userId, accessToken, locale)
}
