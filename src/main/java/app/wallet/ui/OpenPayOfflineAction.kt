/*
 * Navigation callback that replaces the current screen with a new PasscodeEnterFragment. It passes
 * "PayOffline" under the key "passcode.destination" in its arguments bundle.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

internal class OpenPayOfflineAction(val fragment: ActivateSuccessFragment) : () -> Unit {
    override fun invoke() {
        val passcodeFragment = PasscodeEnterFragment()
        val args = bundleOf("passcode.destination" to "PayOffline")
        fragment.requireActivity().navigateToFragment(passcodeFragment, args, FragmentTransactionType.Replace)
    }
}
