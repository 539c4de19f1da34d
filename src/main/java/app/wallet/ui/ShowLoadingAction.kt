package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment

/**
 * Sets the loading flag of the fragment's view model.
 */
internal class ShowLoadingAction(private val owner: PayOfflineFragment) : () -> Unit {

    override fun invoke() {
        // Only sets the flag; nothing here clears it again.
        val viewModel = PayOfflineFragment.grantViewModelOf(owner)
        viewModel.showLoading.value = true
    }
}
