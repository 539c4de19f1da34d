/*
 * Sends the request that sets a card's default payment method. The method UUID is sent as the
 * request's payType field.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayTypeRequest

class SetDefaultMethodContinuation(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userUuid: String,
    private val cardUuid: String,
    private val methodUuid: String,
) {
    /**
     * Returns the API call's response for the caller to interpret.
     */
    suspend fun invokeSuspend(): retrofit2.Response<Unit> {
        // Retrofit returns error status codes in the Response rather than throwing, so the caller
        // must check isSuccessful.
        return repo.api.getApi().setDefaultPaymentMethod(
            accessToken,
            userUuid,
            cardUuid,
            PayTypeRequest(payType = methodUuid)
        )
    }
}
