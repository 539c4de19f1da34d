/*
 * Navigation callback that uses the fragment's activity to replace the current screen with a new
 * ConfirmToPayFragment in Replace mode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.ConfirmToPayFragment

internal class OpenVerifyWalletAction(val fragment: ActivateSuccessFragment) : () -> Unit {
	override fun invoke() {
		val verifyFragment = ConfirmToPayFragment()
		fragment.requireActivity().navigateToFragment(verifyFragment, mode = FragmentTransactionType.Replace)
	}
}
