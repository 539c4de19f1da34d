/*
 * Catches web requests whose host contains "apaylater" and whose path begins with "/entry", opens
 * the web content route in their place, records the URL with the analytics tracker and closes the
 * cart activity. The decision and all side effects live in the lambda built by interceptorOf, and
 * shouldIntercept only forwards to it. A true result reports the request as handled, and false
 * leaves it to other handling.
 */
package app.pelmeto

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import analytics.AnalyticsTracker
import app.bundle.MyTelriNexArgsFactory
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ApaylaterUrlOverrider(context: ShoppingCartV2Activity) : RequestInterceptor {
    private val delegate: LambdaRequestInterceptor = interceptorOf { _, request ->
        val url = request?.url?.toString() ?: ""
        if (!isApaylaterRedirection(url)) return@interceptorOf false
        val args = WebActivityArgs(
            "com.torlanix.base.router.args.MyTelriNex",
            MyTelriNexArgsFactory.createBundle(null)
        )
        val route = RouteFactory.webViewContentRoute(args)
        // The steps run in order: navigate, then track, then finish, so the URL is only tracked
        // when the redirect is taken.
        route.navigate(context, null)
        AnalyticsTracker.trackUrl(url)
        if (context is Activity) {
            context.finish()
        }
        true
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return delegate.shouldIntercept(scope, request)
    }

    // True when the host contains "apaylater" and the path starts with "/entry"
    private fun isApaylaterRedirection(url: String): Boolean {
        return try {
            val host = Uri.parse(url).host ?: ""
            val path = Uri.parse(url).path ?: ""
            host.contains("apaylater", true) && path.startsWith("/entry", true)
        } catch (e: Exception) {
            false
        }
    }
}
