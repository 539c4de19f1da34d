/*
 * Click action that finishes the hosting activity with a Redirect result. The result's payload is
 * resolved for the PayOffline page.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActionHolder
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.WalletPage

class PayOfflineRedirectAction(
    private val fragment: PayOfflineFragment,
    private val paymentTypeResolver: PayTypeSelection
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(
            ActionHolder.Redirect,
            paymentTypeResolver.resolve(WalletPage.PayOffline)
        )
    }
}
