/*
 * Callback for a card item that asks the shared view model to make that card the default, ignoring
 * calls while isRefreshing is true.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.WalletSessionViewModel

internal class SetDefaultReference(private val viewModel: WalletSessionViewModel): (CreditCardManageItemData) -> Unit {
    override fun invoke(card: CreditCardManageItemData) {
        if (!viewModel.isRefreshing) {
            // The flag is set before the launch, so a second click that comes in first is already
            // blocked.
            viewModel.isRefreshing = true
            viewModel.viewModelScope.launch {
                viewModel.setDefault(card)
            }
        }

    }

}
