/*
 * Sends allowed VIP member profile URLs to the member zone setting route, and passes on no data
 * from the URL.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import route.memberZoneSettingRoute
import app.util.UrlChecker

object BrivaNorSettingUrlDeterminer : UrlDeterminer() {

    /**
     * The (/.*|) group lets the path end at profile or continue after a slash, so
     * /v2/vipmember/profile/edit fits while profileX does not.
     */
    private val urlPattern = Regex(
        pattern = ".*/v2/vipmember/profile(/.*|)",
        option = RegexOption.IGNORE_CASE,
    )

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, urlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return memberZoneSettingRoute()
    }
}
