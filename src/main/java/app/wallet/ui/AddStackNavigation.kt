/*
 * Opens the management screen in add-stack mode via the fragment's activity, then resets payment
 * state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StoredValueFragment

class AddStackNavigation(
    private val fragment: StoredValueFragment,
) : () -> Unit {
    override fun invoke() {
        // Throws if the fragment is not attached.
        fragment.requireActivity().navigateToFragment(
            fragment = ManageFragment(),
            mode = NavigationMode.AddStack,
        )
        fragment.paymentViewModel.resetState()
    }
}
