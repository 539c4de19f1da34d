/*
 * An activity callback that pushes a passcode entry screen onto the back stack with the
 * destination StoredValueRefresh. It then asks the owner fragment's payment view model to refresh
 * its page.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.StoredValueFragment

class OpenStoredValueRefresh(private val owner: StoredValueFragment) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        navigateToFragment(
            activity,
            PasscodeEnterFragment(),
            androidx.compose.ui.focus.BundleOfOneString.of("passcode.destination", "StoredValueRefresh"),
            NavigationMode.AddStack
        )
        owner.paymentViewModel.refreshPage()
    }
}
