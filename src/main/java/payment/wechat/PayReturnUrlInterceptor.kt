/*
 * Watches web requests for a pay channel return, meaning a URL whose scheme contains the
 * configured banner value and whose host contains PayChannelReturn. The target page sits in the
 * url query parameter. If its path contains WechatPayHK and it is on the shop's hosts, it is
 * loaded on the processor's main-thread scope and history is then cleared.
 */
package payment.wechat

import android.net.Uri
import android.webkit.WebResourceRequest
import app.settings.AppConfig
import app.util.UrlChecker
import kotlinx.coroutines.launch
import app.webview.UrlRequestListener

class PayReturnUrlInterceptor(
    private val owner: WeChatPayProcessor,
    private val loadUrl: (String) -> Unit,
    private val clearHistory: () -> Unit
) : UrlRequestListener {
    override fun onRequest(request: WebResourceRequest?) {
        val url = request?.url
        val urlString = url?.toString() ?: ""
        val shouldHandle = try {
            val uri = Uri.parse(urlString)
            // A missing scheme, or a missing host below, leaves onRequest at once, because this
            // return exits the whole function, not the try.
            val scheme = uri.scheme ?: return
            val value = AppConfig.bannerConfig
            if (scheme.contains(value as String, false)) {
                val host = uri.host ?: return
                host.contains("PayChannelReturn", false)
            } else {
                false
            }
        } catch (ex: Exception) {
            false
        }
        if (shouldHandle) {
            val requestUrl = request?.url
            // The return target is carried in the "url" query parameter; only targets on the shop's
            // own hosts whose path matches WechatPayHK are loaded.
            val returnUrl = requestUrl?.getQueryParameter("url")
            if (returnUrl != null) {
                val uri = Uri.parse(returnUrl)
                val hostPath = uri?.path
                // The path check ignores case.
                if (hostPath != null && hostPath.contains("WechatPayHK", true) && UrlChecker.isHostUrl(returnUrl)) {
                    this.owner.scope.launch {
                        PayFinishCoroutine(
                            urlCallback = loadUrl,
                            url = returnUrl,
                            finishCallback = clearHistory
                        ).run()
                    }
                }
            }
        }
    }
}
