/*
 * Opens ManageFragment in AddStack navigation mode, then clears the grant view model's selections.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment

class OpenAddCardAction(
    private val fragment: PayOfflineFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.navigateToFragment(ManageFragment(), mode = NavigationMode.AddStack)
        fragment.grantViewModel.clearSelections()
    }
}
