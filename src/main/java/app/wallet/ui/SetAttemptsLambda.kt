package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class SetAttemptsLambda(
    val owner: StoredValueFragment
) : Function1<Int, Unit> {

    override fun invoke(attempts: Int) {
        val viewModel = owner.paymentViewModel
        val uiState = viewModel.state
        val current = uiState.value ?: viewModel.initialState
        // Writes the index first so applySelectedCard reads the updated state.
        uiState.value = current.copy(currentCardIndex = attempts)
        viewModel.applySelectedCard()
    }
}
