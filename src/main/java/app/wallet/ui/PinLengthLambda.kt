package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class PinLengthLambda(
    val owner: StoredValueFragment
) : Function1<Int, Unit> {

    override fun invoke(length: Int) {
        val viewModel = owner.paymentViewModel
        val uiState = viewModel.state
        // Falls back to the initial state when none is set yet.
        val current = uiState.value ?: viewModel.initialState
        // If the online state is null the chosen index is dropped and it stays null.
        uiState.value = current.copy(onlineState = current.onlineState?.copy(currentCardIndex = length))
    }
}
