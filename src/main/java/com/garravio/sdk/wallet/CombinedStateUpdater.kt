/*
 * Each call rebuilds WalletInitialData from the current status value and the theme fixed at
 * construction.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import app.wallet.ui.WalletInitialData

class CombinedStateUpdater(
    private val resultData: MediatorLiveData<WalletInitialData>,
    private val viewModel: WalletViewModel,
    private val theme: ThemeData
) : () -> Unit {
    override fun invoke() {
        resultData.value = WalletInitialData(viewModel.statusState.value, theme)
    }
}
