/*
 * Requests the deposit recommendation for the current user and passes the result to handleResult
 * with four handler objects. For a failure body, the unsupported-transaction-type code becomes a
 * temporary error and every other code a fatal one. An exception is always a fatal error. The
 * loading flag is reset through the onFinally handler. On success, a matching purchase channel is
 * written into state, and stored value payment methods are fetched in every case.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import app.wallet.ui.ErrorData

/**
 * Loads the recommended deposit channel for the stored value page.
 */
internal class StoredValueRecommendationsCoroutine(
    private val onlinePage: Boolean,
    private val viewModel: StoredValueViewModel
) {
    suspend fun invokeSuspend() {
        val result = viewModel.repo.requestRecommendations(
            accessToken = viewModel.accessToken,
            userId = viewModel.user.uuid,
            transactionType = "deposit",
            pageType = (if (onlinePage) PageType.OnlinePaymentPage else PageType.Default).name
        )
        viewModel.handleResult(
            result,
            onFail = RecommendationsResultMapper(viewModel),
            onError = RecommendationsFailureHandler(viewModel),
            onFinally = RecommendationsLoadingReset(viewModel),
            onSuccess = PayTypeSelectionCollector(viewModel)
        )
    }

    class RecommendationsResultMapper(
        private val viewModel: StoredValueViewModel
    ) : (ErrorData) -> Unit {
        override fun invoke(errorData: ErrorData) {
            viewModel.errorState.value = when (TransactionErrorCode.fromCode(errorData.body.code)) {
                TransactionErrorCode.TransactionTypeUnsupported -> PayOfflineErrorType.SystemTempError
                else -> PayOfflineErrorType.SystemFatalError
            }
        }
    }

    class RecommendationsFailureHandler(
        private val viewModel: StoredValueViewModel
    ) : (Exception) -> Unit {
        override fun invoke(ex: Exception) {
            viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
        }
    }

    class RecommendationsLoadingReset(
        private val viewModel: StoredValueViewModel
    ) : () -> Unit {
        override fun invoke() {
            viewModel.loading.value = false
        }
    }

    class PayTypeSelectionCollector(
        private val viewModel: StoredValueViewModel
    ) : suspend (RecommendationsData) -> Unit {
        override suspend fun invoke(data: RecommendationsData) {
            // Uses emptyState when the LiveData has no value yet, so there is always a state to
            // copy.
            val state = viewModel.state.value ?: viewModel.emptyState
            // A payload that is not a DepositRecommendation gives null, which matches no channel
            // and leaves state unchanged.
            val recommended = (data.data as? DepositRecommendation)?.depositChannel
            PurchaseChannel.values()
                .firstOrNull { it.name.equals(recommended, ignoreCase = true) }
                ?.let {
                    viewModel.state.value = state.copy(type = it)
                    // Credit card methods are requested only when the recommended channel is
                    // Online.
                    if (it == PurchaseChannel.Online) {
                        viewModel.getPaymentMethods(PayType.CreditCard)
                    }
                }
            // Runs whether or not a channel matched.
            viewModel.getPaymentMethods(PayType.StoredValue)
        }
    }
}
