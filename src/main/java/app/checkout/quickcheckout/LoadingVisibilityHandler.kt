/*
 * Maps the loading flag onto the popup's loading view: VISIBLE when true, GONE when false, which
 * also frees the view's layout space.
 */
package app.checkout.quickcheckout

import android.view.View
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class LoadingVisibilityHandler(private val popup: QuickCheckoutOrderInfoPopup) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            popup.binding.loadingView.visibility = View.VISIBLE
        } else {
            popup.binding.loadingView.visibility = View.GONE
        }
    }
}
