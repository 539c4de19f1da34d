/*
 * When force is true, launches WalletViewModelLaunchCoroutine with a null argument in the view
 * model's viewModelScope. That scope ends the work when the view model is cleared.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.WalletViewModelLaunchCoroutine
import kotlinx.coroutines.launch

internal class ViewModelLaunchLambda(val viewModel: ConfirmToPayFragment): (Boolean) -> Unit {
    override fun invoke(force: Boolean) {
        if (force) {
            val model = viewModel.getViewModel()
            with(model) {
                viewModelScope.launch { WalletViewModelLaunchCoroutine(null) }
            }
        }
    }
}
