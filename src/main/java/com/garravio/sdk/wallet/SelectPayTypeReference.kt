/*
 * Wraps PayOfflineViewModel.selectPayType as a (PayType) -> Unit function object.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.data.paytype.PayType

internal class SelectPayTypeReference(private val viewModel: PayOfflineViewModel) : (PayType)-> Unit {
  override fun invoke(p1: PayType) {
    viewModel.selectPayType(p1)
  }
}
