/*
 * Opens the instalment screen for a payment UUID and then clears the offline-pay selections.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.OpenInstalmentFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class NavigateWithParamAction(
    private val fragment: PayOfflineFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null UUID skips both the navigation and the clearing of selections.
        val paymentUuid = p1 as String? ?: return
        val activity = fragment.requireActivity()
        val args = bundleOf("param1" to paymentUuid)
        navigateToFragment(activity, OpenInstalmentFragment(), args, NavigationType.AddStack)
        val viewModel = fragment.grantViewModel
        // Selections are cleared only after navigation has been requested.
        viewModel.clearSelections()
    }
}
