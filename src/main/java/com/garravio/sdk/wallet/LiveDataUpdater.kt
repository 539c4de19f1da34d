/*
 * Each call replaces the mediator's value with a new snapshot of the view model's current status
 * and source state values.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

class LiveDataUpdater(
    private val liveData: MediatorLiveData<WalletInitialData>,
    private val viewModel: AddCreditCardViewModel
): () -> Unit {
    override fun invoke() {
        liveData.value = WalletInitialData(
            viewModel.statusState.value,
            viewModel.sourceState.value
        )
    }
}
