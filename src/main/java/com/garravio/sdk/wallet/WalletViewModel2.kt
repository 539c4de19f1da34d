package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.CreditCardDataItem
import app.wallet.ui.StoredValueCardDataItem
import kotlinx.coroutines.launch
import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletThemeColor

/**
 * Holds the theme, loading flag, result, card items and balance as observable state; update loads
 * the cards (GetInfoContinuation) and the manage page keeps the stored-value card picked last.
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
    var selectedStoredValueCard: StoredValueCardDataItem? = null

    /** Loads the member's credit cards and stored-value cards again (the manage page on resume). */
    fun update() {
        isLoading.value = true
        viewModelScope.launch { GetInfoContinuation(this@WalletViewModel2).invokeSuspend() }
    }
}
