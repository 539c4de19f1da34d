/*
 * Routes allowed URLs for the loyalty point index page, or any path below it, to the member
 * loyalty point route.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import routing.memberLoyaltyPointRoute
import app.util.UrlChecker

object MemberLoyaltyPointUrlDeterminer : UrlDeterminer() {

    /**
     * index must end the path or be followed by a slash, so /loyaltypoint/index/2 matches while
     * /loyaltypoint/indexes does not.
     */
    private val urlPattern = Regex(
        pattern = ".*/loyaltypoint/index(/.*|)",
        option = RegexOption.IGNORE_CASE,
    )

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, urlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return memberLoyaltyPointRoute()
    }
}
