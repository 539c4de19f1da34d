/*
 * Handles a matched URL in three steps. It opens the shopping cart through `ShoppingCartRouter`,
 * then navigates to a web-content route whose bundle comes from `MyTelriNexArgsFactory`, and then
 * finishes the hosting activity.
 */
package app.payment.ui

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bundle.MyTelriNexArgsFactory
import app.deeplink.ShoppingCartRouter
import app.intent.RouteFactory
import app.router.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import web.callbacks.UrlHandler

class TelriNexRouteHandler : UrlHandler {

    override fun handle(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        // A null activity ends the call with nothing done.
        activity ?: return
        ShoppingCartRouter(activity).openShoppingCart()
        val bundle = MyTelriNexArgsFactory.createBundle(null)
        val args = WebActivityArgs("com.torlanix.base.router.args.MyTelriNex", bundle)
        RouteFactory.webViewContentRoute(args).navigate(activity, null)

        // The activity is finished only after both navigations have been started from it.
        activity.finish()
    }
}
