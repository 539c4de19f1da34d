/*
 * Reacts to a true signal by putting the passcode entry screen on the back stack with destination
 * PayOfflineRefresh, then resets the grant view model's pay-failed flag. False and null do
 * nothing, so the flag stays as it was.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class OfflineRefreshHandler(private val fragment: PayOfflineFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (value == true) {
            val activity = fragment.requireActivity()
            val fragmentName = PasscodeEnterFragment()
            val fragmentNames = bundleOf("passcode.destination" to "PayOfflineRefresh")
            navigateToFragment(
                activity,
                fragmentName,
                fragmentNames,
                NavigationMode.AddStack
            )
            // The flag is reset only after the navigation request has been made.
            fragment.grantViewModel.payFailedLive.value = false
        }
    }
}
