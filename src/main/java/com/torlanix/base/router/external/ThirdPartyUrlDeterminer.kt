package com.torlanix.base.router.external

import android.content.Context
import android.net.Uri
import app.resources.StringIds
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * Links in another app's own scheme (e.g. a payment or messaging app) are handed to that app.
 * Web links, phone numbers and the app's own link schemes are left to the other determiners.
 */
class ThirdPartyUrlDeterminer : UrlDeterminer() {

    override fun accepts(target: String): Boolean {
        val scheme = runCatching { Uri.parse(target).scheme }.getOrNull()?.lowercase()
        if (scheme.isNullOrEmpty()) return false
        return scheme !in handledInApp
    }

    override fun createRoute(context: Context, target: String): RouteMeta =
        ExternalIntentDestination.route(target)

    private val handledInApp: Set<String>
        get() {
            val own = NyRouterEngine.appContext?.let { context ->
                listOf(StringIds.ref_scheme, StringIds.push_scheme, StringIds.face_book_ref_scheme)
                    .mapNotNull { id -> runCatching { context.getString(id).lowercase() }.getOrNull() }
            }.orEmpty()
            return setOf("http", "https", "tel", "about", "file", "content", "javascript") + own
        }
}
