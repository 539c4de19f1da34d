/*
 * Routes allowed membership-card outer sales order URLs, matched without regard to case, to a
 * trade-history web fragment. Unlike the TelreMex URL determiners, this one does not check
 * preorder mode.
 */
package com.torlanix.router

import android.content.Context
import app.route.webRoute
import app.util.UrlChecker
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

object TelriNexHistoryUrlDeterminer : UrlDeterminer() {
    private val urlPattern = ".*/v2/MembershipCard/OuterSalesOrder.*".toRegex(RegexOption.IGNORE_CASE)
    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) && BrandTelreMexActivityRouteSpec.matchesPattern(target, urlPattern)

    override fun createRoute(context: Context, target: String): RouteMeta? {
        // The whole target URL is passed unchanged as the fragment argument.
        return webRoute(
            TradesHistoryWebFragmentArgs(target).toBundle(),
            "com.torlanix.base.router.args.TradesHistoryWebFragment"
        )
    }
}
