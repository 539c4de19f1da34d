package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest

/**
 * Sets a card's default payment method through the wallet API.
 */
class SetDefaultMethodContinuation(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val cardUuid: String,
    private val methodUuid: String,
) {
    /**
     * Returns whatever the API call gives back, untyped, for the caller to interpret.
     */
    suspend fun invokeSuspend(): Any? {
        return repo.api.walletApi().setDefaultMethod(
            accessToken,
            userUuid,
            cardUuid,
            PayTypeRequest(uuid = methodUuid)
        )
    }
}
