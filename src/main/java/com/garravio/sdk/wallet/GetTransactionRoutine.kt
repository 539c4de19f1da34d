/*
 * Queries one transaction by id and turns the reply into view-model state. execute builds a
 * GetTransactionSuspend from the view model's repo, access token and user, and passes the request
 * result to collectResult with four callbacks. Errors and exceptions become a fatal error, onPoll
 * maps the transaction status onto pageError or errorState, and onHideLoading clears the loading
 * flag. For WalletTransactionId, a PaymentSuccessful status leads to one delayed re-query, and a
 * second such reply ends in a fatal error.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.wallet.ui.GetTransactionSuspend
import com.garravio.sdk.wallet.TransactionIdType as TransactionType
import java.text.SimpleDateFormat
import java.util.Locale

internal class GetTransactionRoutine(
    private val transactionType: TransactionType,
    private val viewModel: StoredValueViewModel,
    private val transactionId: String,
    private val showLoading: Boolean,
    private val isRetry: Boolean,
) {
    suspend fun execute() {
        // Loading is raised only when showLoading is set, but onHideLoading clears it either way.
        if (showLoading) viewModel.loading.value = true
        // In onError the when has only an else branch, so every error code ends as
        // SystemFatalError. In onPoll, endTime is null when finishedAt is null or does not parse;
        // otherwise it is formatted as yyyy/MM/dd HH:mm:ss with Locale.ROOT. remainingBalance
        // exists only when payTypeData is a StoredValuePayTypeData. channel is matched to Channel
        // names ignoring case and is null when no name matches.
        viewModel.collectResult(
            result = requestAccessTokenWithBody(
                GetTransactionSuspend(
                    repository = viewModel.repo,
                    accessToken = viewModel.accessToken,
                    userId = viewModel.user.uuid,
                    transactionTypeValue = transactionType.name,
                    transactionId = transactionId,
                )
            ),
            onError = { errorData ->
                when(CartItemBuffer.fromCode(errorData.body.code)){
                    else -> viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
                }
            },
            onException = { viewModel.errorState.value = PayOfflineErrorType.SystemFatalError },
            onPoll = { transactionResponse ->
                val currencyData = Currency2.fromCode(transactionResponse.currency)
                val endTime = transactionResponse.finishedAt?.parseIsoDateTime()
                    ?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }
                val amount = transactionResponse.amount.formatCurrencyAmount(currencyData)
                val remainingBalance= (transactionResponse.payTypeData as? StoredValuePayTypeData)?.balance?.formatCurrencyAmount(currencyData)
                val channel = Channel.values().firstOrNull { it.name.equals(transactionResponse.channel, true) }
                when (IndexClickHandler.fromCode(transactionResponse.status)) {
                    // On success, a non-stored-value payment shows an empty balance because
                    // remainingBalance is null.
                    IndexClickHandler.Success -> {
                        viewModel.cancelPendingJob()
                        viewModel.cancelCountdown()
                        viewModel.pageError.value = PaymentState.Success(
                            balance = remainingBalance.orEmpty(),
                            amount = amount,
                            channel = channel,
                            finishTime = endTime,
                           typeData = transactionResponse.transactionTypeData
                        )
                    }

                    // Cancel and Fail both stop the pending job and countdown and return the page
                    // to Initial, without setting errorState.
                    IndexClickHandler.Cancel, IndexClickHandler.Fail -> {
                        viewModel.cancelPendingJob()
                        viewModel.cancelCountdown()
                        viewModel.pageError.value = PaymentState.Initial
                    }

                    // A pending transaction counts as fatal only for wallet transaction ids; for
                    // other types the state is left as it was.
                    IndexClickHandler.Pending -> {
                        when(transactionType){
                            TransactionType.WalletTransactionId -> viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
                            else -> Unit
                        }
                    }

                    IndexClickHandler.PaymentSuccessful -> {
                        when(transactionType){
                            TransactionType.WalletTransactionId ->{
                                // The retry chain has at most two queries. The first, with isRetry
                                // false, waits 1500 ms and launches a copy with isRetry true; if
                                // that copy also sees PaymentSuccessful, it sets SystemFatalError.
                                if (isRetry){
                                    viewModel.errorState.value =  PayOfflineErrorType.SystemFatalError
                                }else{
                                    // query the transaction once more after a short pause
                                    delay(1500)
                                    // The re-query runs as a separate coroutine in viewModelScope,
                                    // so this execute call does not wait for it.
                                    viewModel.viewModelScope.launch { GetTransactionRoutine(
                                        transactionType = transactionType,
                                        viewModel = viewModel,
                                        transactionId = transactionId,
                                        showLoading = showLoading,
                                        isRetry = true
                                    ).execute() }
                                }
                            }
                            else -> Unit
                        }
                    }
                    else -> {
                        // Any other status, including one fromCode does not recognise, follows the
                        // same rule as Pending.
                        when(transactionType){
                            TransactionType.WalletTransactionId -> viewModel.errorState.value = PayOfflineErrorType.SystemFatalError
                            else -> Unit
                        }
                    }
                }
            },
            onHideLoading = { viewModel.loading.value = false },
        )
    }
}
