/*
 * Writes a new PIN length into the view model's UI state, starting from the current state or the
 * default when none is set.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class PinLengthLambda(
    val owner: StoredValueFragment
) : Function1<Int, Unit> {

    override fun invoke(length: Int) {
        val viewModel = owner.viewModel
        val uiState = viewModel.uiState
        val current = (uiState.value ?: viewModel.defaultState)!!
        // If detail is null it stays null, so the length is not stored.
        uiState.value = current.copy(detail = current.detail?.copy(pinLength = length))
    }
}
