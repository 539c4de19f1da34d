/*
 * Routes an add-card entry: the "Default" provider opens the credit-card page URL, and any other
 * provider loads the entry asynchronously.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.AddCardEntry
import app.wallet.ui.WalletRepository

class CardEntryReference(private val receiver: WalletRepository) : (AddCardEntry) -> Unit {
    override fun invoke(entry: AddCardEntry) {
        if (entry.provider == "Default") {
            // No separator is inserted, so config.domain must already end with a slash.
            receiver.cardUrl.value = "${receiver.config.domain}wallet/credit-card"
        } else {
            receiver.isLoading.value = true
            receiver.viewModelScope.launch {
                receiver.getCardEntry(entry)
            }
        }
    }
}
