/*
 * Takes over requests whose URL UrlChecker.isPluspayHost accepts, instead of letting the cart's
 * web view load them. A match opens the MyTelriNex web content route, then starts the full request
 * URL as an external ACTION_VIEW destination in a new task, and finally finishes the cart
 * activity, returning true. Any other URL, or a null request read as an empty string, returns
 * false.
 */
package app.pelmeto

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.bundle.MyTelriNexArgsFactory
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.routing.RouteMetaFactory
import app.util.UrlChecker
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class TelriNexInterceptor(
    context: ShoppingCartV2Activity
) : RequestInterceptor {
    private val interceptor: LambdaRequestInterceptor = interceptorOf { request ->
        val requestUrl = request?.url?.toString() ?: ""

        // The whole URL string, not just its host, is passed to the check.
        if (UrlChecker.isPluspayHost(requestUrl)) {
            RouteFactory.webViewContentRoute(
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTelriNex",
                    MyTelriNexArgsFactory.createBundle(null)
                )
            ).navigate(context, null)

            RouteMetaFactory.externalDestinationRoute(
                requestUrl,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
                requestCode = 20
            ).navigate(context, null)

            // Finishing happens last, after both routes have been started from this activity.
            if (context is Activity) {
                context.finish()
            }
            true
        } else {
            false
        }
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean =
        interceptor.shouldIntercept(scope, request)
}
