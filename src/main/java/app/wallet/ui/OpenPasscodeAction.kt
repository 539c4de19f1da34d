/*
 * Sends the user to passcode entry before the stored value screen, then clears the offline-pay
 * selections.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.PayOfflineViewModel

class OpenPasscodeAction(
    private val fragment: PayOfflineFragment,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val methodUuid = p1 as String? ?: return
        // The method UUID is wrapped in its own bundle, and that bundle is nested in the
        // navigation arguments.
        val args = bundleOf("stored.value.stored.value.method.uuid" to methodUuid)
        val activity = fragment.requireActivity()
        val next = PasscodeEnterFragment()
        // The passcode screen gets the name of its next destination and the bundle to pass on to
        // it.
        val navArgs = Bundle().apply {
            putString("passcode.destination", "StoredValue")
            putBundle("passcode.destination.bundle", args)
        }
        navigateToFragment(activity, next, navArgs, NavigationType.AddStack)
        val viewModel = fragment.grantViewModel
        // This runs only when methodUuid is non-null.
        viewModel.clearSelections()
    }
}
