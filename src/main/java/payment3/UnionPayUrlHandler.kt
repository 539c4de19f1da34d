/*
 * Intercepts web requests whose scheme is upwrp, in any letter case, and opens them through an
 * ACTION_VIEW intent started from the cart activity. Other schemes return false and load normally.
 * Parse and launch failures go to the crash logger instead of being thrown.
 */
package payment3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import app.util.CrashLogger
import app.pelmeto.urloverride.RequestInterceptor
import app.pelmeto.urloverride.UrlOverrider
import app.pelmeto.urloverride.WebScope
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class UnionPayUrlHandler(context: ShoppingCartV2Activity) : RequestInterceptor {
    private val overrider = UrlOverrider { request ->
        val url = request?.url?.toString() ?: ""
        val isUnionPayScheme = try {
            Uri.parse(url).scheme.equals("upwrp", ignoreCase = true)
        } catch (e: Throwable) {
            false
        }
        if (!isUnionPayScheme) return@UrlOverrider false

        kotlin.runCatching {
            Uri.parse(url)
        }.onFailure {
            CrashLogger.instance.recordException(it)
        }.getOrNull()?.let {
            val intent = Intent(Intent.ACTION_VIEW, it)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CrashLogger.instance.recordException(e)
            }
        }
        // The request is consumed even when no app could open the link.
        return@UrlOverrider true
    }

    override fun shouldIntercept(scope: WebScope, request: WebResourceRequest?): Boolean {
        return overrider.shouldIntercept(scope, request)
    }
}
