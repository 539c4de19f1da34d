/*
 * Serves two roles, depending on the fragment it wraps. As an OnCompleteCallback it expects the
 * cart fragment and has the presenter resume and then clear the cart. As a FragmentResultListener
 * it expects a ConfirmToPayFragment and passes the grant result string to its view model's
 * confirmToPay in a coroutine.
 */
package app.cart.daldenex

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import app.callback.OnCompleteCallback
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.confirmToPay
import kotlinx.coroutines.launch

class PaymentCallback(private val fragment: Fragment) :
    OnCompleteCallback,
    FragmentResultListener {

    override fun onComplete() {
        fragment as ShoppingCartDaldeNexFragment
        fragment.presenter.onResume()
        fragment.presenter.clearCart()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment as ConfirmToPayFragment
        val grantResult = result.getString("get.grant.result")
        // A result that lacks the grant key is ignored.
        if (grantResult != null) {
            val viewModel = fragment.confirmViewModel
            // Runs in viewModelScope, so the call is cancelled if the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.confirmToPay(grantResult)
            }
        }
    }

}
