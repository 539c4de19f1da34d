/*
 * Sends HSBC PayMe QR links from the cart's web view to the system. A URL that contains the PayMe
 * QR host becomes an ACTION_VIEW intent and the result is true. Any other URL gives false, as does
 * a null request, which is read as an empty string.
 */
package app.pelmeto

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.core.net.toUri
import app.util.CrashLogger
import app.pelmeto.urloverride.LambdaRequestInterceptor
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.WebScope
import app.pelmeto.urloverride.interceptorOf
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class HsbcPaymeInterceptor(
    context: ShoppingCartV2Activity
) : RequestInterceptor {
    private val interceptor: LambdaRequestInterceptor = interceptorOf { request ->
        val requestUrl = request?.url?.toString() ?: ""
        // The host is matched anywhere in the URL and case is ignored, so a value in the query
        // string can also match.
        if (requestUrl.contains("qr.payme.hsbc.com.hk", ignoreCase = true)) {
            val uri: Uri? = try {
                requestUrl.toUri()
            } catch (e: Throwable) {
                CrashLogger.instance.recordException(e)
                null
            }
            uri?.let {
                val intent = Intent(Intent.ACTION_VIEW, it)
                context.startActivity(intent)
            }
            // The result is true even when parsing failed and nothing was launched.
            true
        } else {
            false
        }
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean =
        interceptor.shouldIntercept(scope, request)
}
