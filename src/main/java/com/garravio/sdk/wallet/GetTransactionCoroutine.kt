package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Looks up one transaction by wallet transaction id and turns its status into a PaymentResult on
 * errorState.
 */
suspend fun WalletViewModel4.getTransaction(id: String) {

  val viewModel = this

  viewModel.loadingFlag.value = true

  val token = viewModel.accessToken
  val credentials = viewModel.user.uuid
  val type = "WalletTransactionId"
  val repository = viewModel.repo
  val data = requestResource {
    WalletRemoteDataSource.getTransaction(repository, token, credentials, type, id).submit()
  }

  viewModel.handleResult(
    result = data,

    errorToState = {
      val errorCode = CartItemBuffer2.fromCode(it.body.code)
      viewModel.timeoutState.value = WalletState.SystemFatalError
    },

    errorToMessage = { viewModel.timeoutState.value = WalletState.SystemFatalError },

    stopRefresh = { viewModel.loadingFlag.value = false },

    onSuccess = {
      val currencyCode = Currency2.fromCode(it.currency)
      // the default method decides which pay type is shown
      val defaultCard = viewModel.cardList.value?.payMethods?.firstOrNull { method ->
        method.isDefault
      }

      val timeStringDefault = it.finishedAt?.let {
        parseCollectionIsoDateTime(it)?.let {
          // Locale.ROOT keeps digits and separators fixed whatever the device locale; an
          // unparsable finishedAt leaves the time null.
          SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
        }
      }

      viewModel.errorState.value = when(IndexClickHandler.parse(it.status)) {

        // With no default method in cardList, the shown pay type falls back to CreditCard.
        IndexClickHandler.Success -> PaymentResult.SuccessResult(
          orderId       = formatCurrencyAmount(it.amount, currencyCode),
          payAmount      = formatCurrencyAmount(it.amount, currencyCode),
          payType       = (defaultCard?.payType ?: PayType.CreditCard),
          payTag        = it.payTypeData,
          payDateTime   = timeStringDefault,
          pendingToken  = viewModel.pendingToken
        )

        // A cancelled status is reported to the caller as a timeout, carrying the pending token
        // like every other branch.
        IndexClickHandler.Cancel -> PaymentResult.TimeoutResult(viewModel.pendingToken)

        IndexClickHandler.Fail -> PaymentResult.FailResult(viewModel.pendingToken)

        else -> PaymentResult.ErrorResult(viewModel.pendingToken)
      }
    })
}
