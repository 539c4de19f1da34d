/*
 * Watches web requests for a URL whose host is unionpay, in any letter case. When such a request
 * carries a url query parameter, the listener loads that target and then clears history, both on
 * the main thread through its own coroutine scope. It ignores requests with another host, no URL
 * or no such parameter.
 */
package payment3

import android.net.Uri
import android.webkit.WebResourceRequest
import app.pelmeto.callbacks.ClearHistoryReferenceTwo
import app.pelmeto.callbacks.LoadUrlReferenceTwo
import app.webview.UrlRequestListener
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Do not reference the hosting Activity (ShoppingCartV2Activity here) in UnionPayPayFinishRequestListener.
class UnionPayPayFinishRequestListener(
    context: ShoppingCartV2Activity,
    loadUrl: LoadUrlReferenceTwo,
    clearHistory: ClearHistoryReferenceTwo
) : UrlRequestListener {
    private val onUrlLoaded: (String) -> Unit = loadUrl
    private val onFinish: () -> Unit = clearHistory
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    override fun onRequest(request: WebResourceRequest?) {
        // A null request becomes an empty string, whose parsed host is null, so the host check is
        // false and the request is skipped.
        val url = request?.url?.toString() ?: ""
        val isUnionPayHost = try {
            Uri.parse(url).host.equals("unionpay", ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
        if (!isUnionPayHost) return

        val targetUrl = request?.url?.getQueryParameter("url")
        if (targetUrl != null) {
            scope.launch {
                onUrlLoaded.invoke(targetUrl)
                onFinish()
            }
        }
    }
}
