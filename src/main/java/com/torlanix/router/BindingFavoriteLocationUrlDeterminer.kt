/*
 * Routes allowed web URLs whose path contains /v2/location/bindingfavoritelocation to a web route
 * for the binding favorite location fragment. The whole target URL goes into that fragment's
 * argument bundle.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import route.webRoute
import app.util.UrlChecker

object BindingFavoriteLocationUrlDeterminer : UrlDeterminer() {
    /**
     * The leading and trailing .* let the segment sit anywhere with any suffix, and case is
     * ignored, so /shop/V2/Location/BindingFavoriteLocation/edit also matches.
     */
    private val urlPattern = Regex(
        ".*/v2/location/bindingfavoritelocation.*",
        RegexOption.IGNORE_CASE)

    override fun accepts(target: String): Boolean {
        return UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, urlPattern)
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return webRoute(
            BindingFavoriteLocationFragmentArgs(
                target).toBundle(),
            "com.torlanix.base.router.args.BindingFavoriteLocationFragment")
    }
}
