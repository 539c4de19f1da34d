/*
 * Opens ManageFragment on the back stack from the fragment's activity, then resets the payment
 * view model state; requireActivity throws if the fragment is detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel

class NavigateToAddCardLambda(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        navigateToFragment(
            fragment.requireActivity(),
            ManageFragment(),
            null,
            NavigationMode.AddStack,
            null
        )
        fragment.paymentViewModel.resetState()
    }
}
