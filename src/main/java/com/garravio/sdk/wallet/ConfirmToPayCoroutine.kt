/*
 * Submits the payment confirmation for the stored-value session, using the default card and a
 * verification code, then turns the response into UI state. A failed response sets timeoutState. A
 * successful one sets errorState, or sets message for a pending payment that has a payment URL.
 * The token is replaced with a fresh random UUID after both failure and success responses, but not
 * in the error callback.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import app.wallet.ui.DefaultCardItem

internal suspend fun ConfirmToPayViewModel.confirmToPay(verificationCode: String) {
    // Returns with no request and no loading change when there is no session or no default card,
    // so the caller gets no signal in that case.
    val purchaseData = storedValueSession.value ?: return
    val card = cardList.value?.methods?.find { it.isDefault() } ?: return

    // Only a DefaultCardItem with a selected instalment yields an installment count; any other
    // card sends null.
    val installmentCount =
        (card as? DefaultCardItem)?.selectedInstalment?.numberOfInstalment

    // Raised before the request and lowered only in onFinally.
    loadingFlag.value = true
    val result = requestAccessTokenWithBody(
        repo = repo,
        reqToken = getToken(),
        audience = accessToken,
        uuid = user.uuid,
        paymentWalletVerifyId = verificationCode,
        tradeId = purchaseData.tradeId,
        payType = card.displayName,
        amount = purchaseData.amount,
        currency = purchaseData.currency.code,
        installmentCount = installmentCount
    )

    // Failure body codes are matched to VerificationRequest2 names ignoring case, so
    // "grantincorrect" matches GrantIncorrect; an unknown code falls back to SystemError and ends
    // as SystemFatalError.
    handleResult(result, onFail = {
        val type = VerificationRequest2.values().firstOrNull { type ->
            type.name.equals(it.body.code, ignoreCase = true)
        } ?: VerificationRequest2.SystemError
        timeoutState.value = when (type) {
            VerificationRequest2.TransactionExist -> ConfirmToPayState.TransactionExist
            VerificationRequest2.GrantIncorrect -> ConfirmToPayState.GrantIncorrect
            VerificationRequest2.InvalidNumberOfInstallments -> ConfirmToPayState.InvalidNumberOfInstallments
            VerificationRequest2.NumberOfInstallmentsNotSupport -> ConfirmToPayState.NumberOfInstallmentsNotSupport
            else -> ConfirmToPayState.SystemFatalError
        }
        if (type == VerificationRequest2.GrantIncorrect) {
            // Only an incorrect grant checks the timeout; other failure codes just set the state.
            checkTimeout()
        }
        setToken(UUID.randomUUID().toString())
    }, onError = {
        timeoutState.value = ConfirmToPayState.SystemFatalError
    }, onFinally = {
        loadingFlag.value = false
    }, onSuccess = {
        setToken(UUID.randomUUID().toString())
        val finishTime =
            it.finishedAt?.parseIsoDateTime()?.let { date ->
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)
            }
        pendingUuid = it.walletTransactionId
        when (PayStatus.values().find { status -> status.name == it.status }) {
            // The status must equal a PayStatus name exactly, case included; an unrecognised
            // status ends in ErrorResult.
            PayStatus.Success -> {
                // Both amounts are formatted with the response currency, and payType falls back to
                // the card's own when the response value is not recognised.
                val currency = Currency2.fromCode(it.currency)
                errorState.value = PaymentResult.SuccessResult(
                    pendingAmount = purchaseData.amount.formatCurrencyAmount(currency),
                    amount = it.amount.formatCurrencyAmount(currency),
                    payType = PayType.fromValue(it.payType) ?: card.payType,
                    payTypeData = it.payTypeData,
                    finishTime = finishTime,
                    redirectUrl = it.redirectUrl,
                )
            }
            PayStatus.Pending -> if (!it.paymentUrl.isNullOrEmpty()) {
                // A pending payment with a URL keeps the redirect URL and publishes the payment
                // URL through message instead of a result; without a URL it is treated as an
                // error.
                pendingToken = it.redirectUrl
                message.value = it.paymentUrl
            } else {
                errorState.value = PaymentResult.ErrorResult(
                    redirectUrl = it.redirectUrl,
                )
            }
            PayStatus.Fail -> {
                errorState.value = PaymentResult.FailResult(
                    redirectUrl = it.redirectUrl,
                )
            }
            else -> {
                errorState.value = PaymentResult.ErrorResult(
                    redirectUrl = it.redirectUrl,
                )
            }
        }
    })
}
