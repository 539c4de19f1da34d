/*
 * Acts on a pay-type click according to the type in the grant view model's state. A credit card
 * applies the selection at once. A stored-value card turns loading on and launches a
 * payment-methods fetch in viewModelScope. Any other type does nothing.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.GetPaymentMethodsContinuation
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch

class PaymentTypeClickHandler(private val fragment: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.grantViewModel
        // Uses the live state if it is set, else initialState; the !! throws if both are null.
        val state = (viewModel.stateData.value ?: viewModel.initialState)!!
        when (state.type) {
            PayType.CreditCard -> viewModel.applySelection()
            PayType.StoredValue -> {
                val store = state.storedValue?.currentCardIndex
                viewModel.loadingLive.value = true
                viewModel.viewModelScope.launch(
                    block = GetPaymentMethodsContinuation(viewModel, PayType.StoredValue, store, null)
                )
            }
            else -> {}
        }
    }
}
