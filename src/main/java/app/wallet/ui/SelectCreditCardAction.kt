/*
 * Asks the payment view model to load payment methods of the credit card type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.data.paytype.PayType

class SelectCreditCardAction(
    private val screen: StoredValueFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = screen.getPaymentViewModel()
        viewModel.getPaymentMethods(PayType.CreditCard)
    }
}
