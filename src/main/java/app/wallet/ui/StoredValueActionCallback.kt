/*
 * When a stored-value action produces a path, opens a web payment screen with that path and a
 * title string as arguments, then resets the payment view model.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.StoredValueViewModel
import com.garravio.sdk.wallet.WebPaymentFragment

class StoredValueActionCallback(
    private val fragment: StoredValueFragment
) : (String?) -> Unit {
    override fun invoke(path: String?) {
        // A null path leaves nothing to open, so the callback returns early without navigating or
        // resetting the state.
        val encodedPath = path ?: return
        val activity = fragment.requireActivity()
        val destinationFragment = WebPaymentFragment()
        val arguments = Bundle()
        arguments.putString("param3", encodedPath)
        arguments.putString("param2", fragment.getString(R.string.stored_value_action))
        navigateToFragment(activity, destinationFragment, arguments, NavigationMode.AddStack)
        val storedValueViewModel = fragment.paymentViewModel
        // The reset runs only after navigation is requested.
        storedValueViewModel.resetState()
    }
}
