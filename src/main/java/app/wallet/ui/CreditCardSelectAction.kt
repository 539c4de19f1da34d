/*
 * When invoked, starts a credit-card payment through the view model of the given
 * PayOfflineFragment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

internal class CreditCardSelectAction(val wallet: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = wallet.getViewModel()
        viewModel.startPayment(PayType.CreditCard)
    }
}
