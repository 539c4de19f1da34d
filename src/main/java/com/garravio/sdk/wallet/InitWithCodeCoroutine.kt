package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import app.wallet.ui.PendingPaymentData
import app.wallet.ui.pendingPaymentsCoroutine

/**
 * Loads a pending payment by trade ID and maps its status and expiry to a timeoutState value.
 * Every error path sets SystemFatalError, and loadingFlag is cleared in onFinally.
 */
internal suspend fun ConfirmToPayViewModel.loadPendingPayment(mobileTradeID: String){
    loadingFlag.value = true
    val token = requestAccessTokenWithBody { repo.pendingPaymentsCoroutine(mobileTradeID) }

    handleResult(token, { errorData ->
        // the error code is resolved, but every code ends in SystemFatalError
        (ErrorCode.values().find { it.name.equals(errorData.body.code, ignoreCase = true) } ?: ErrorCode.SystemError).let {
            timeoutState.value = ConfirmToPayState.SystemFatalError
        }
    }, {

        timeoutState.value = ConfirmToPayState.SystemFatalError

    }, onSharedFail = {}, onFinally = {
        loadingFlag.value = false

    }, onSuccess = {
        val expirationDate = it.expiredAt.parseIsoDateTime()

        val data = PendingPaymentData(
            expiryDisplayDate = expirationDate?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(expirationDate) } ?: it.expiredAt,
            expiryMillis = expirationDate?.time ?: 0,
            currency = Currency.fromCode(it.currency),
            amount = it.amount,
            tradeId = it.tradeId,
            status = it.status,
            redirectUrl = it.redirectUrl
        )

        when (PendingOutcome.values().find { out -> out.name == it.status }) {
            PendingOutcome.Pending -> {
                storedValueSession.value = data
                // A Pending trade whose expiry is still ahead starts the job. An unparsed expiry
                // gives expiryMillis 0, which is always past, so it is treated as timed out.
                if(data.expiryMillis >= System.currentTimeMillis()){
                    viewModelScope.launch {
                        initJob(it.amount)
                    }
                }
                else
                    timeoutState.value = ConfirmToPayState.PendingStatusTimeout
            }

            PendingOutcome.Success -> {
                timeoutState.value = ConfirmToPayState.PendingStatusSuccess
            }

            // A cancelled trade gets the same state as an expired one.
            PendingOutcome.Cancel -> {
                timeoutState.value = ConfirmToPayState.PendingStatusTimeout
            }
            else -> {

                // An unknown status is a timeout only once the expiry has passed. Otherwise it is
                // a failure.
                if(data.expiryMillis < System.currentTimeMillis())
                    timeoutState.value = ConfirmToPayState.PendingStatusTimeout
                else
                    timeoutState.value = ConfirmToPayState.PendingStatusFail

            }
        }
    })

}
