/*
 * Loads one wallet transaction by id and turns its status into a payment result on the view model.
 * Loading is switched on before the request and switched off in the finally handler. Both failures
 * and errors set the timeout state to a fatal system error. On success a result is published to
 * errorState.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale
import app.wallet.ui.GetTransactionSuspend

suspend fun WalletViewModel4.getTransaction(id: String) {

  val viewModel = this

  viewModel.loadingFlag.value = true

  val token = viewModel.accessToken
  val credentials = viewModel.user.uuid
  val type = "WalletTransactionId"
  val repository = viewModel.repo
  val data = requestAccessTokenWithBody(
    GetTransactionSuspend(repository, token, credentials, type, id)
  )

  viewModel.handleResult(
    result = data,

    onFail = {
      val errorCode = CartItemBuffer2.fromCode(it.body.code)
      viewModel.timeoutState.value = ConfirmToPayState.SystemFatalError
    },

    onError = { viewModel.timeoutState.value = ConfirmToPayState.SystemFatalError },

    onFinally = { viewModel.loadingFlag.value = false },

    onSuccess = {
      val currencyCode = Currency2.fromCode(it.currency)
      // the default method decides which pay type is shown
      val defaultCard = viewModel.cardList.value?.methods?.firstOrNull { method ->
        method.isDefault
      }

      val timeStringDefault = it.finishedAt?.let {
        // finishTime is null when finishedAt is absent or when parsing returns null.
        it.parseIsoDateTime()?.let {
          // Locale.ROOT keeps the formatted text the same whatever the device locale is.
          SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
        }
      }

      viewModel.errorState.value = when(IndexClickHandler.parse(it.status)) {

        // If the card list has no default method, the pay type falls back to credit card.
        IndexClickHandler.Success -> PaymentResult.SuccessResult(
          pendingAmount = formatCurrencyAmount(it.amount, currencyCode),
          amount        = formatCurrencyAmount(it.amount, currencyCode),
          payType       = (defaultCard?.payType ?: PayType.CreditCard),
          payTypeData   = it.payTypeData,
          finishTime    = timeStringDefault,
          redirectUrl   = viewModel.pendingToken
        )

        IndexClickHandler.Cancel -> PaymentResult.TimeoutResult(viewModel.pendingToken)

        IndexClickHandler.Fail -> PaymentResult.FailResult(viewModel.pendingToken)

        else -> PaymentResult.ErrorResult(viewModel.pendingToken)
      }
    })
}
