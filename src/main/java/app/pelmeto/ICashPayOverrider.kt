/*
 * Intercepts requests whose URL contains the entry URL that AppConfig holds for
 * PaymentType.ICashPay. It then opens the web content route, passes the URL to an external
 * ACTION_VIEW route in a new task, and finishes the cart activity. The config lookup runs on every
 * request, inside the interceptorOf lambda that shouldIntercept forwards to.
 */
package app.pelmeto

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config2.PaymentType
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.settings.AppConfig
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.bundle.MyTelriNexArgsFactory

class ICashPayOverrider(context: ShoppingCartV2Activity) : RequestInterceptor {

    private val delegate: LambdaRequestInterceptor = interceptorOf { _, request ->
        val url = request?.url?.toString() ?: ""
        // Without a configured PaymentType.ICashPay item, no request is intercepted.
        val uri = AppConfig.findItemByEnum(PaymentType.ICashPay) ?: return@interceptorOf false
        // The configured URL may appear anywhere in the request URL, and the comparison ignores
        // case.
        if (url.contains(uri.url, true)) {
            val args = WebActivityArgs(
                "com.torlanix.base.router.args.MyTelriNex",
                MyTelriNexArgsFactory.createBundle(null)
            )
            val route = RouteFactory.webViewContentRoute(args)
            route.navigate(context, null)
            // This external route comes from the app.intent RouteFactory, which is separate from
            // the imported app.router one.
            app.intent.RouteFactory.externalDestinationRoute(
                url,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).navigate(context, null)
            if (context is Activity) {
                context.finish()
            }
            return@interceptorOf true
        }

        return@interceptorOf false
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return delegate.shouldIntercept(scope, request)
    }
}
