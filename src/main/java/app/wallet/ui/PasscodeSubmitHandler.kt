/*
 * Turns a submitted passcode into a coroutine launched in the grant view model's scope. Because it
 * uses that scope, the submission is cancelled when the view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PasscodeEnterFragment
import kotlinx.coroutines.launch

class PasscodeSubmitHandler(
    private val viewModel: PasscodeEnterFragment
) : (String) -> Unit {
    override fun invoke(passcode: String) {
        val grantViewModel = viewModel.grantViewModel
        grantViewModel.viewModelScope.launch(
            block = SubmitPasscodeCoroutine(grantViewModel, passcode)
        )
    }
}
