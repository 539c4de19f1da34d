/*
 * Maps allowed URLs for the VIP member root or its index page to the same content-redirect entry
 * fragment that the member profile notification uses. The URL's content is not passed on.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import route.contentRedirectRoute
import app.util.UrlChecker

object BrivaNorUrlDeterminer : UrlDeterminer() {
    /**
     * Matches /v2/vipmember with or without one trailing slash, and deeper paths such as
     * /v2/vipmember/profile fall outside it.
     */
    private val vipUrlPattern = Regex(
        ".*/v2/vipmember(/|)",
        RegexOption.IGNORE_CASE
    )

    private val indexUrlPattern = Regex(
        ".*/v2/vipmember/index(/|)",
        RegexOption.IGNORE_CASE
    )

    /**
     * Either pattern is enough, but the allowed-URL check has to pass first.
     */
    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) &&
                (matchesUrlPath(target, vipUrlPattern) ||
                matchesUrlPath(target, indexUrlPattern))
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return contentRedirectRoute(
            "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"
        )
    }
}
