/*
 * Sends requests aimed at any of three listed hosts out of the WebView to whichever app handles
 * ACTION_VIEW for that URI, and reports them as handled. The test is a case-insensitive substring
 * match on the full URL, so a listed host that appears only in a path or query also matches.
 * shouldIntercept only forwards to the interceptorOf lambda.
 */
package app.pelmeto

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.util.CrashLogger

class BrowserDomainOverrider(context: ShoppingCartV2Activity) : RequestInterceptor {

    private val delegate: LambdaRequestInterceptor = interceptorOf { _, request ->
        val url = request?.url?.toString() ?: ""
        if (url.contains("shawn-dev.wallyt.net", ignoreCase = true) ||
            url.contains("mbaapp.ftcwifi.com", ignoreCase = true) ||
            url.contains("ewa.bochk.com", ignoreCase = true)
        ) {
            // A parse failure is sent to the crash logger and leaves uri null, so nothing is
            // launched.
            val uri = runCatching { Uri.parse(url) }.onFailure { error ->
                CrashLogger.getInstance().recordException(error)
            }.getOrNull()
            uri?.let { safeUri ->
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            safeUri
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                }
            }
            // True is returned for every listed host, even when parsing or launching failed.
            true
        } else {
            false
        }
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return delegate.shouldIntercept(scope, request)
    }
}
