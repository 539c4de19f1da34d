/*
 * Maps a provider string to a wallet action: "Default" writes the repository domain with the
 * credit-card path appended into errorMessage, and any other provider turns on loading and starts
 * CardEntryCoroutine.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.WalletSessionViewModel

class CardEntryFunction(viewModel: WalletSessionViewModel): (String) -> Unit {
    private val viewModel: WalletSessionViewModel

    init {
        this.viewModel = viewModel
    }

    override fun invoke(provider: String) {
        when (provider) {
            "Default" -> {
                this.viewModel.errorMessage.value = this.viewModel.repo.domain + "wallet/credit-card"
            }
            else -> {
                // enable loader
                this.viewModel.loading.value = true
                // Launching in viewModelScope ties the coroutine to the view model, so it is
                // cancelled when the view model is cleared.
                this.viewModel.viewModelScope.launch {
                    this@CardEntryFunction.viewModel.CardEntryCoroutine(provider)
                }
            }
        }
    }
}
