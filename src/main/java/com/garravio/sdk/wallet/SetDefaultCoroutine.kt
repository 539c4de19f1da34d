/*
 * Marks a stored payment method as the wallet default through a suspend request, then mirrors the
 * change in the local list of payment methods. Loading is set before the call. runWalletCall maps
 * error codes to wallet errors and clears the refreshing flag on dismiss.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.SetDefaultMethodContinuation
import com.garravio.sdk.wallet.PayOfflineDetails
import app.wallet.ui.WalletSessionViewModel

suspend fun WalletSessionViewModel.setDefault(
  target: CreditCardManageItemData
) {
  val viewModel = this

  viewModel.loading.value = true

  val headerToken = viewModel.accessToken
  val credentials = viewModel.user.uuid
  val walletObjectId = target.uuid
  val repository = viewModel.repo

  val resource = requestAccessToken {
    SetDefaultMethodContinuation(
      repository,
      headerToken,
      credentials,
      walletObjectId,
      "CreditCard"
    ).invokeSuspend()
  }

  viewModel.runWalletCall(
    result = resource,
    mapError = { code ->
      val error = SetDefaultErrorCode.values().firstOrNull {
        // Matching ignores case, and an unknown code falls back to SystemError, which maps to a
        // fatal error.
        it.name.equals(code, true)
      } ?: SetDefaultErrorCode.SystemError

      when (error) {
        SetDefaultErrorCode.NotFound -> WalletError.SetDefaultFail
        SetDefaultErrorCode.TooManyRequest -> WalletError.Reselect
        else -> WalletError.SystemFatalError
      }
    },
    onDismiss = {
      viewModel.isRefreshing = false
    },
    onSuccess = {
      // mark the chosen method as default and clear the flag on the previous one
      val paymentMethods = viewModel.paymentMethods.value?.map {
        // Only the target ends up marked default, because any other default flag is cleared. A
        // null list stays null.
        if (it.uuid == target.uuid) {
          it.copy(isDefault = true)
        } else if (it.isDefault) {
          it.copy(isDefault = false)
        } else {
          it
        }
      }

      viewModel.paymentMethods.value = paymentMethods

      viewModel.payOfflineDetails.value = PayOfflineDetails.SetDefault
      viewModel.payOfflineDetails.value = null
    }
  )
}
