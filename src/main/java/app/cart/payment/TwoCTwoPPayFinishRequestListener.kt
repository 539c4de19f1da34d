/*
 * Watches WebView requests for a return from a payment channel. When the embedded target points
 * back to the app server's twoctwop page, it loads that target and then clears the history on the
 * main thread. A request must pass two checks: its scheme must contain AppConfig.bannerConfig, and
 * its host must contain PayChannelReturn. The target is then read from the url query parameter.
 */
package app.cart.payment

import android.net.Uri
import android.webkit.WebResourceRequest
import app.settings.AppConfig
import app.pelmeto.callbacks.ClearHistoryReferenceThree
import app.pelmeto.callbacks.LoadUrlReferenceThree
import app.webview.UrlRequestListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TwoCTwoPPayFinishRequestListener(
    private val clearHistory: ClearHistoryReferenceThree,
    private val loadUrl: LoadUrlReferenceThree
) : UrlRequestListener {
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onRequest(request: WebResourceRequest?) {
        val urlString = request?.url?.toString() ?: ""

        // A parse error, a missing scheme or a missing host ends the handling silently.
        try {
            val uri = Uri.parse(urlString)
            val scheme = uri.scheme ?: return
            val bannerConfig = AppConfig.bannerConfig
            if (!scheme.contains(bannerConfig)) {
                return
            }

            val host = uri.host ?: return
            if (!host.contains("PayChannelReturn")) {
                return
            }
        } catch (e: Exception) {
            return
        }

        // Any exception while reading or parsing the target is swallowed here.
        kotlin.runCatching {
            val target = request?.url?.getQueryParameter("url") ?: ""
            val targetUri = Uri.parse(target)
            // The host must equal the app server, ignoring case, and the path must contain the
            // twoctwop segment. For example, a target on any other host is ignored.
            val isDomain = targetUri.host
                ?.let { it.equals(AppConfig.getAppServer2(), ignoreCase = true) }
                ?: false
            val isPath = targetUri.path
                ?.contains("paychannel/default/twoctwop", ignoreCase = true)
                ?: false

            if (isDomain && isPath) {
                scope.launch {
                    loadUrl(target)
                    // This runs after the loadUrl call, inside the same coroutine.
                    clearHistory()
                }
            }
        }
    }
}
