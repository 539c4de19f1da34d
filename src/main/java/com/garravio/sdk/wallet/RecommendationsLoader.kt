/*
 * Fetches a payment recommendation for the current user and, when its pay type is recognised,
 * starts that payment on the shared view model. Failures go to the view model's fatal error state,
 * and the loading flag is cleared on the loaded and success paths.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.ErrorData
import com.garravio.sdk.wallet.PasscodeState as ErrorType

internal class RecommendationsLoader(
    private val viewModel: PayOfflineViewModel,
) {
    suspend fun getRecommendations() {
        // Token and user uuid are read from the view model when this runs, so both must already be
        // set.
        val response = viewModel.repository.getRecommendations(
            viewModel.accessToken,
            viewModel.user.uuid,
            "payment"
        )
        // On success, data that is not a PaymentRecommendation, or whose payType PayType.from maps
        // to null, only clears loading and starts nothing.
        requestAccessTokenWithBody<RecommendationsData>(
            viewModel,
            response,
            forbidden = { errorData: ErrorData ->
                when (TransactionErrorCode.from(errorData.body.code)) {
                    // Only an unsupported transaction type counts as temporary; every other
                    // forbidden code, and an unauthorised reply, is fatal.
                    TransactionErrorCode.TransactionTypeUnsupported -> viewModel.fatalErrorLive.value =
                        ErrorType.SystemTempError

                    else -> viewModel.fatalErrorLive.value = ErrorType.SystemFatalError
                }
            },
            unauthorised = {
                viewModel.fatalErrorLive.value = ErrorType.SystemFatalError
            },
            loaded = {
                viewModel.loadingLive.value = false
            },
            success = {
                viewModel.loadingLive.value = false
                val data = it.data as? PaymentRecommendation
                PayType.from(data?.payType)?.also { type ->
                    viewModel.startPayment(type)
                }
            },
        )
    }
}
