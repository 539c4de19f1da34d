/*
 * For allowed URLs whose path is "/telrinex/tradesorderlist", optionally followed by deeper
 * segments, opens the web content route and finishes the cart activity. The URL is parsed with
 * java.net.URL, so only its path is tested against the pattern.
 */
package app.pelmeto

import android.app.Activity
import android.webkit.WebResourceRequest
import app.bundle.MyTelriNexArgsFactory
import app.router.RouteFactory
import app.router.webViewContentRoute
import app.util.UrlChecker
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import java.net.URL

class TelriNexListHandler internal constructor(
    context: ShoppingCartV2Activity,
) : RequestInterceptor {

    private val context = context

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        // A malformed or empty URL makes the URL constructor throw, and runCatching turns that
        // into null.
        val url = runCatching {
            URL(request?.url?.toString() ?: "")
        }.getOrNull()
        // "(/.*|)" accepts the bare path or any deeper one: "/telrinex/tradesorderlist" and
        // "/TelriNex/TradesOrderList/7" match, but "/telrinex/tradesorderlistx" does not.
        val telriNexList = ".*/telrinex/tradesorderlist(/.*|)".toRegex(RegexOption.IGNORE_CASE)

        // All three conditions must hold, and the null check comes before the path is read.
        if (UrlChecker.isAllowedUrl(url.toString()) && url != null &&
            url.path?.let { telriNexList.matches(it) } == true
        ) {
            val args = WebActivityArgs(
                "com.torlanix.base.router.args.MyTelriNex",
                MyTelriNexArgsFactory.createBundle(null)
            )
            val route = RouteFactory.webViewContentRoute(args)
            // The route is started before the cart activity finishes.
            route.navigate(context, null)
            if (context is Activity) {
                context.finish()
            }
            return true
        }
        return false
    }
}
