/*
 * Routes WebView requests in three tiers. A path that matches an excluded pattern is not
 * intercepted. Otherwise RouteResolver may resolve the URL to an in-app route, and failing that,
 * the global navigator's classifyUrl may yield an action to execute. Each tier that succeeds
 * returns at once, so later tiers are skipped.
 */
package app.pelmeto

import android.webkit.WebResourceRequest
import app.deeplink.RouteResolver
import app.navigation.NavigatorHolder
import app.util.normalizePath
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class ShoppingCartIndexHandler internal constructor(
    context: ShoppingCartV2Activity,
) : RequestInterceptor {

    private val context = context

    /**
     * Patterns are tested against the normalized path with whole-string Regex matching, and a new
     * Regex is compiled per pattern on each request.
     */
    private val excludedPatterns = listOf(
        ".*/shoppingcart/index.*", // eg: '/v2/shoppingcart/index/5'
    )

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        val url = request?.url
        excludedPatterns.firstOrNull {
            url?.path?.normalizePath()?.matches(Regex(it)) == true
        }?.let {
            // An excluded path returns false at once, so neither the resolver nor the navigator
            // sees it. For example, "/v2/shoppingcart/index/5" is not intercepted.
            return excludeUrl()
        }

        val routeNavigation = request?.url?.toString()?.let { urlString ->
            with(RouteResolver) { urlString.resolve() }
        }
        if (routeNavigation != null) {
            routeNavigation.navigate(context)
            return true
        }

        // A null navigator or a null classification falls through to false, and a null request is
        // classified as an empty string.
        NavigatorHolder.navigator?.classifyUrl(request?.url?.toString() ?: "")?.let { navigationAction2 ->
            navigationAction2.execute(context)
            return true
        }

        return false
    }

    private fun excludeUrl(): Boolean {
        return false
    }
}
