package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

/** The card-switch sheet's choice of a credit card on the stored-value page's top-up: it becomes the card to pay with. */
class CreditCardConfirmHandler(private val fragment: StoredValueFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val viewModel = fragment.paymentViewModel
        val current = viewModel.state.value ?: viewModel.initialState
        viewModel.state.value = current.copy(onlineState = current.onlineState?.copy(currentCardIndex = index))
        // Another card may leave a different room under the total limit.
        viewModel.updateAmountLimit()
    }
}

/** The card-switch sheet's choice of a stored-value card: the page selects it as a card tap does. */
class StoredValueCardConfirmHandler(private val fragment: StoredValueFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val viewModel = fragment.paymentViewModel
        (viewModel.state.value ?: viewModel.initialState).offlineState?.cardsState?.onSelect?.invoke(index)
    }
}
