package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

/**
 * Holds the theme, loading flag, result, card items and balance as observable state; nothing here
 * sets them.
 */
internal class WalletViewModel2(
    val repo: WalletRepo,
    val accessToken: String,
    val user: DeviceSession
) : WalletViewModel3() {
    val state = MutableLiveData<WalletThemeColor>()
    val isLoading = MutableLiveData<Boolean>()
    val result = MutableLiveData<ResultState>()
    val transactions = MutableLiveData<List<CreditCardDataItem>>()
    val balance = MutableLiveData<StoredValueCardsData>()
}
