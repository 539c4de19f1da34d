/*
 * Handles the app's own pay-confirm callback. When a URL has the scheme from StringIds.ref_scheme
 * and the host "thirdpartypayconfirm", its "url" query parameter is loaded into the WebView
 * through loadUrl, and then clearHistory is invoked.
 */
package app.pelmeto

import android.webkit.WebResourceRequest
import app.resources.StringIds
import app.util.UrlChecker
import app.pelmeto.callbacks.ClearHistoryReference
import app.pelmeto.callbacks.LoadUrlReference
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class PayConfirmUrlHandler internal constructor(
    context: ShoppingCartV2Activity,
    private val loadUrl: LoadUrlReference,
    private val clearHistory: ClearHistoryReference,
) : RequestInterceptor {

    private val context = context

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false

        // The scheme comparison is case-sensitive, while the host comparison ignores case.
        if (url.scheme.equals(context.getString(StringIds.ref_scheme), false) &&
            url.host.equals("thirdpartypayconfirm", true)
        ) {
            // A missing or disallowed "url" parameter loads nothing and clears no history, yet the
            // callback is still reported as handled.
            url.getQueryParameter("url")?.takeIf { UrlChecker.isAllowedUrl(it) }?.let { redirectUrl ->
                loadUrl.invoke(redirectUrl)
                clearHistory.invoke()
            }
            return true
        }

        return false
    }
}
