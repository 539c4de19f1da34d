/*
 * Sends the user to the home screen through AppNavigator when an allowed URL contains
 * "/v2/official" anywhere, and reports that request as handled.
 */
package app.pelmeto

import android.webkit.WebResourceRequest
import app.navigator.AppNavigator
import app.util.UrlChecker
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class OfficialV2Handler internal constructor(
    context: ShoppingCartV2Activity,
) : RequestInterceptor {

    private val context = context

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        val urlStr = request?.url?.toString() ?: ""
        // matches requires the whole string to match, hence the leading and trailing ".*". The
        // regex is rebuilt on each call.
        val officialV2 = ".*(/v2/official).*".toRegex(RegexOption.IGNORE_CASE)

        // The UrlChecker test runs first, so the pattern is only tried on allowed URLs.
        if (UrlChecker.isAllowedUrl(urlStr) && officialV2.matches(urlStr)) {
            AppNavigator.launchHome(context)
            return true
        }
        return false
    }
}
