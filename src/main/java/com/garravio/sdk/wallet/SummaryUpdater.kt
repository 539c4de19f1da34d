/*
 * Invoking this publishes new WalletInitialData, pairing the fixed user status with the current
 * sourceState value, which may be null.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

internal class SummaryUpdater(
    private val data: MediatorLiveData<WalletInitialData>,
    private val user: UserStatus,
    private val viewModel: AddCreditCardViewModel
) : () -> Unit {

    override fun invoke() {
        data.value = WalletInitialData(user, viewModel.sourceState.value)
    }
}
