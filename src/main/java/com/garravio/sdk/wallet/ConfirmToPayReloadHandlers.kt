package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Loads the confirm-to-pay page's methods again for the pending amount (a card added, a stored value topped up). */
private fun ConfirmToPayFragment.reloadMethods() {
    val viewModel = confirmViewModel
    val amount = viewModel.storedValueSession.value?.amount ?: return
    viewModel.viewModelScope.launch { viewModel.initJob(amount) }
}

/** A card was added from the confirm-to-pay page: its methods load again. */
class ConfirmToPayCardResultHandler(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.reloadMethods()
    }
}

/** A stored value was topped up from the confirm-to-pay page: its methods (balances) load again. */
class ConfirmToPayStoredValueResultHandler(private val fragment: ConfirmToPayFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) fragment.reloadMethods()
    }
}
