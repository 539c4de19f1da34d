/*
 * Returns false for a resource request or HTTP error whose parsed host matches none of the
 * non-empty cookie domains, or that has no host; every other event returns true.
 */
package shoppingcart.debug

import android.net.Uri
import app.base2.matchesDomain
import app.webview.log.LogEvent
import weblog.LogFilter

class CookieDomainFilter(private val cookieDomainList: List<String>) : LogFilter {
    override fun filter(log: LogEvent): Boolean {
        val uri = when (log) {
            is LogEvent.ResourceRequestEvent -> Uri.parse(log.content)
            is LogEvent.HttpErrorEvent -> Uri.parse(log.content)
            else -> null
        }
        return uri?.let { u ->
            cookieDomainList.any { cookieDomain ->
                cookieDomain.isNotEmpty() && u.host?.matchesDomain(cookieDomain, true) == true
            }
        } ?: true
    }
}
