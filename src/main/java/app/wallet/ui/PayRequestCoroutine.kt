/*
 * Sends a payment request for a wallet and order through the repository's API.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.PayRequestData

suspend fun payRequestCoroutine(
    repo: WalletRepo,
    walletId: String,
    orderId: String,
    currency: String,
    cardNumber: String,
    cvv: String,
    expiry: String,
    installments: Int,
    description: String,
    tipAmount: Int?
) = with(repo) {
    // The card number is wrapped in GrantCode; the call's result is this function's return value.
    api.getApi().createPayment(walletId, orderId, currency,
        PayRequestData(GrantCode(cardNumber), cvv, expiry, installments, description, tipAmount))
}
