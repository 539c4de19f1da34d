/*
 * Writes a new attempt count into the view model's UI state, starting from the current state or
 * the default, then asks the view model to refresh.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class SetAttemptsLambda(
    val owner: StoredValueFragment
) : Function1<Int, Unit> {

    override fun invoke(attempts: Int) {
        val viewModel = owner.viewModel
        val uiState = viewModel.uiState
        val current = (uiState.value ?: viewModel.defaultState)!!
        uiState.value = current.copy(attempts = attempts)
        viewModel.refresh()
    }
}
