/*
 * Routes allowed /ref/<minAppVersion>/loyaltypoint URLs, with or without a /v2/official prefix, to
 * the member loyalty point route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.memberLoyaltyPointRoute
import app.settings.AppConfig
import app.util.UrlChecker

object MemberLoyaltyPointRefUrlDeterminer : UrlDeterminer() {

    /**
     * AppConfig.minAppVersion is inserted into the pattern once, when the object initializes. The
     * path must end at loyaltypoint.
     */
    private val refUrlPattern = Regex(
        pattern = ".*(?:/v2/official|)/ref/${AppConfig.minAppVersion}/loyaltypoint",
        option = RegexOption.IGNORE_CASE,
    )

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, refUrlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return memberLoyaltyPointRoute()
    }
}
