package com.garravio.sdk.wallet

import app.wallet.ui.WalletRepo

/**
 * The pay call in the form ConfirmToPayCoroutine makes it: pays the trade [tradeId] of [amount]
 * [currency] with the method [payType] (its uuid) in [installmentCount] instalments (null: at once),
 * authorised by the passcode's grant [paymentWalletVerifyId] (POST users/{uuid}/payments with the
 * access token [audience] and the idempotency key [reqToken]).
 */
internal suspend fun requestAccessTokenWithBody(
    repo: WalletRepo,
    reqToken: String,
    audience: String,
    uuid: String,
    paymentWalletVerifyId: String,
    tradeId: String,
    payType: String,
    amount: Int,
    currency: String,
    installmentCount: Int?,
): Result<PayResponse> = requestAccessTokenWithBody {
    app.wallet.ui.payRequestCoroutine(
        repo, reqToken, audience, uuid, paymentWalletVerifyId, tradeId, payType, amount, currency, installmentCount
    )
}

/**
 * [WalletViewModel3.handleResult] of [result] in the form RecommendationsLoader calls it: a refusal
 * goes to [forbidden], a failed call to [unauthorised], the answer to [success]; [loaded] runs last.
 */
internal suspend fun <T : app.wallet.ui.RequestBase> requestAccessTokenWithBody(
    viewModel: WalletViewModel3,
    result: Result<T>,
    forbidden: (app.wallet.ui.ErrorData) -> Unit,
    unauthorised: (Exception) -> Unit,
    loaded: () -> Unit,
    success: suspend (T) -> Unit,
) = viewModel.handleResult(result, onFail = forbidden, onError = unauthorised, onFinally = loaded, onSuccess = success)
