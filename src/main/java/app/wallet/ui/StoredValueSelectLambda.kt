/*
 * Selection callback that starts a stored-value payment on the fragment's grantViewModel when
 * selected is true. Deselecting does nothing.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType

internal class StoredValueSelectLambda(val viewModel: PayOfflineFragment): (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        if (selected) {
            val model = viewModel.grantViewModel
            with(model) {
                startPayment(PayType.StoredValue)
            }
        }
    }
}
