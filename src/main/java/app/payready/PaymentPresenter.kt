package app.payready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.deeplink.ShoppingCartRouter
import web.callbacks.UrlHandler

/** The LINE Pay confirmation failed (err=LinePaymentConfirmFailure): the shopper goes back to the cart to pay again and the pay page closes. */
class PaymentPresenter : UrlHandler {
    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        activity ?: return
        ShoppingCartRouter(activity).openShoppingCart()
        activity.finish()
    }
}
