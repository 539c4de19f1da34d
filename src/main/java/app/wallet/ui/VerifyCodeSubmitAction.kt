/*
 * Submits a non-null code through the screen's grant view model, in a coroutine on that view
 * model's scope; a null code does nothing.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.PayOfflineFragment
import kotlinx.coroutines.launch

class VerifyCodeSubmitAction(
    private val screen: PayOfflineFragment,
) : (String?) -> Unit {

    override fun invoke(code: String?) {
        if (code != null) {
            val viewModel = screen.grantViewModel
            viewModel.viewModelScope.launch {
                viewModel.submitCode(code)
            }
        }
    }
}
