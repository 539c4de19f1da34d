package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** `tel:` links open the dialer with the number filled in; the call itself is the shopper's. */
class PhoneCallUrlDeterminer : UrlDeterminer() {

    override fun accepts(target: String): Boolean = target.trim().startsWith("tel:", ignoreCase = true)

    override fun createRoute(context: Context, target: String): RouteMeta =
        ExternalIntentDestination.route(target.trim(), Intent.ACTION_DIAL)
}
