/*
 * Fetches a card entry for the given stub token from the wallet repository using the session's
 * access token and user uuid, then writes the returned redirectUrl into errorMessage when
 * runWalletCall reports success.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.EmptyLambda
import app.wallet.ui.WalletSessionViewModel

internal suspend fun WalletSessionViewModel.CardEntryCoroutine(stub: String) {
    val result =
        repo.getCardEntry(
            authHeader = accessToken,
            walletUid = user.uuid,
            paymentMethod = "CreditCard",
            token = stub,
        )
    runWalletCall(
        result = result,
        mapError = { WalletErrorType.fromCode(PaymentMethodCode.fromValue(it)) },
        onDismiss = EmptyLambda,
        onSuccess = {
            errorMessage.value = it.redirectUrl
        }
    )
}
