/*
 * Deletes a saved credit card by running DeletePaymentMethodCoroutine through requestAccessToken,
 * then hands the result to runWalletCall with ErrorCodeMapper.MAPPER for errors and a no-op
 * dismiss action.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.DeletePaymentMethodCoroutine
import app.wallet.ui.EmptyLambda
import com.garravio.sdk.wallet.PayOfflineDetails
import app.wallet.ui.WalletSessionViewModel

suspend fun creditCardDeleteCoroutine(
  viewModel: WalletSessionViewModel,
  cardId: String,
  cardRef: String
) {
  val repo = viewModel.repo
  val accessToken = viewModel.accessToken
  val userId = viewModel.user.uuid

  val result = requestAccessToken { DeletePaymentMethodCoroutine(repo, accessToken, userId, cardId, cardRef).run() }
  viewModel.runWalletCall(
    result = result , mapError= ErrorCodeMapper.MAPPER, onDismiss = EmptyLambda
  ) {
    // The Delete marker is set only around loadWallet and cleared once that call returns.
    viewModel.payOfflineDetails.value = PayOfflineDetails.Delete
    viewModel.loadWallet()
    viewModel.payOfflineDetails.value = null
  }
}
