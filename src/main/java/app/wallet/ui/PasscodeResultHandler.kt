/*
 * Handles the passcode prompt flag for the stored-value screen. Only true opens passcode entry;
 * null and false do nothing.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.StoredValueFragment

class PasscodeResultHandler(private val fragment: StoredValueFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let {
            if (it) {
                // The new fragment receives passcode.destination set to StoredValueRefresh.
                // AddStack keeps the stored-value screen beneath it. The payment state is reset
                // right after navigation is requested.
                fragment.requireActivity().navigateToFragment(
                    fragment = PasscodeEnterFragment(),
                    bundle = Bundle().apply { putString("passcode.destination", "StoredValueRefresh") },
                    mode = NavigationMode.AddStack
                )
                fragment.paymentViewModel.resetState()
            }
        }
    }
}
