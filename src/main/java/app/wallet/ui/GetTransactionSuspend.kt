/*
 * Packs the arguments of one transactions request into a suspend function. Each invoke issues a
 * fresh call and returns the raw Retrofit response without checking its status.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.TransactionResponse
import retrofit2.Response

class GetTransactionSuspend(
    private val repository: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val transactionTypeValue: String,
    private val transactionId: String
) : suspend () -> Response<TransactionResponse> {
    override suspend fun invoke(): Response<TransactionResponse> =
        repository.api.getApi().getTransactions(accessToken, userId, transactionTypeValue, transactionId)
}
