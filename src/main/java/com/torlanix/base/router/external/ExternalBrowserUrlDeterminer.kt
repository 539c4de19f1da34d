/*
 * Sends http and https links that carry openExternalBrowser=1 out of the app through
 * ExternalIntentDestination with ACTION_VIEW.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Web links that ask to leave the app (`openExternalBrowser=1`) open in the device's browser. */
class ExternalBrowserUrlDeterminer : UrlDeterminer() {

    override fun accepts(target: String): Boolean {
        val uri = runCatching { Uri.parse(target) }.getOrNull() ?: return false
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme != "http" && scheme != "https") return false
        // Only the exact value "1" matches, so true, 0 or a missing parameter return false, as
        // does any parse failure.
        return runCatching { uri.getQueryParameter("openExternalBrowser") }.getOrNull() == "1"
    }

    override fun createRoute(context: Context, target: String): RouteMeta =
        ExternalIntentDestination.route(target)
}
