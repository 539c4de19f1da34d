/*
 * Turns an allowed mall category ref URL into a content-redirect route to the TelreMex fragment
 * with ShopKind.Mall. It declines whenever preorder is enabled.
 */
package com.torlanix.router

import android.content.Context
import app.route.contentRedirectRoute
import app.settings.AppConfig
import app.util.ShopKind
import app.util.UrlChecker
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.RouterRegexUtil

object TelreMexMallRefUrlDeterminer : UrlDeterminer() {
    /**
     * The minimum app version is placed into the pattern once, when this object is first
     * initialized. Matching ignores case, so .../ref/<version>/MallSalePageCategory/15/ matches
     * with id 15.
     */
    private val urlPattern = ".*(?:/v2/official|)/ref/${AppConfig.getMinAppVersion()}/mallsalepagecategory/(?<id>\\d+)/?".toRegex(
        RegexOption.IGNORE_CASE)
    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) &&
            BrandTelreMexActivityRouteSpec.matchesPattern(target, urlPattern) &&
            !AppConfig.isPreorderEnabled

    /**
     * If the id is missing or too large for an Int, toIntOrNull gives null and no route is
     * returned.
     */
    override fun createRoute(context: Context, target: String): RouteMeta? = target
        .run { urlPattern.toPattern().matcher(this) }
        .let { RouterRegexUtil.extractGroup(it, "id")?.toIntOrNull() }
        ?.let {
            contentRedirectRoute(
                "com.torlanix.base.router.args.TelreMexFragment",
                TelreMexFragmentArgs(
                    torlanixBrandId = it,
                    shopKind = ShopKind.Mall
                ).toBundle()
            )
        }
}
