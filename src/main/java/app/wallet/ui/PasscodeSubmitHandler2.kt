/*
 * Sets the grant state to Loading, then runs the grant request with the entered passcode in the
 * view model's scope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PasscodeSubmitHandler2(
    private val viewModel: GrantViewModel
) : (String) -> Unit {
    override fun invoke(passcode: String) {
        viewModel._state.value = GrantViewModel.GrantState.Loading
        viewModel.viewModelScope.launch {
            GetGrantCoroutine2(viewModel, passcode)()
        }
    }
}
