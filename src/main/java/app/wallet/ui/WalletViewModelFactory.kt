/*
 * Builds the stored value view model factory from the host activity's intent data and the wallet
 * config loaded from the context.
 */
package app.wallet.ui

import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.loadWalletConfig
import com.garravio.sdk.wallet.toWalletInfo

class WalletViewModelFactory(
    private val fragment: androidx.fragment.app.Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity and requireContext throw if the fragment is not attached, so this must
        // be called only after attachment.
        val intent = fragment.requireActivity().intent
        val initialData = intent.toWalletInfo()
        val ctx = fragment.requireContext()
        val repo = ctx.loadWalletConfig()
        return StoredValueViewModelFactory(initialData, repo)
    }
}
