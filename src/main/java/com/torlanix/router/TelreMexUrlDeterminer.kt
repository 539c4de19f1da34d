/*
 * Turns an allowed sale-page-category URL into a content-redirect route to the TelreMex fragment
 * with ShopKind.Shop. It declines whenever preorder is enabled. The route carries the category id
 * plus the radio mode, sort order and product filters read from the query string. The two
 * normalized copies of the URL serve different readers: case-insensitive parameters use the
 * lower-cased copy, and filters use the original.
 */
package com.torlanix.router

import android.content.Context
import android.net.Uri
import app.navigation3.RadioCheckedMode
import app.route.contentRedirectRoute
import app.search.filter.SearchFilterHelper
import app.settings.AppConfig
import app.urlparser.getSalePageOrderFromUrl
import app.urlparser.normalizeUrl
import app.util.ShopKind
import app.util.UrlChecker
import app.util.lowerCase
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import router.RouterRegexUtil
import java.util.Locale

object TelreMexUrlDeterminer : UrlDeterminer() {
    /**
     * The id must be followed by the end of the URL, "/" or "?". So
     * .../SalePageCategory/88?m=sales matches with id 88, while .../salepagecategory/88abc does
     * not match.
     */
    private val urlPattern = ".*/salepagecategory/(?<id>\\d+)(?:[/?].*|)".toRegex(RegexOption.IGNORE_CASE)
    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) &&
            BrandTelreMexActivityRouteSpec.matchesPattern(target, urlPattern) &&
            !AppConfig.isPreorderEnabled

    override fun createRoute(context: Context, target: String): RouteMeta? {
        // Lower-cased copy for reading the m and sort parameters. Filter values come from the
        // original so their case is kept.
        val lowerCaseUrlPath = target.lowerCase().normalizeUrl()

        val urlPath = target.normalizeUrl()

        // The id is read from the raw target. It is null when the digits overflow an Int.
        val id = target
            .run { urlPattern.toPattern().matcher(this) }
            .let { RouterRegexUtil.extractGroup(it, "id")?.toIntOrNull() }

        // The m value is compared with each mode's toString, lower-cased in the default locale. An
        // absent or unrecognized value leaves the radio mode null.
        val radioPattern = Uri.parse(lowerCaseUrlPath)
            ?.getQueryParameter("m")
            ?.run {
                when {
                    this == RadioCheckedMode.CURATOR.toString().lowercase(Locale.getDefault()) -> RadioCheckedMode.CURATOR
                    this == RadioCheckedMode.PRICE_LOW_TO_HIGH.toString().lowercase(Locale.getDefault()) -> RadioCheckedMode.PRICE_LOW_TO_HIGH
                    this == RadioCheckedMode.SALES.toString().lowercase(Locale.getDefault()) -> RadioCheckedMode.SALES
                    else -> null
                }
            }

        // The sort order is read from the lower-cased URL and stays null when none is found.
        val sortingType = lowerCaseUrlPath.getSalePageOrderFromUrl()?.orderType

        // Filter values are read from the original url; getQueryParameter decodes them
        val filters = Uri.parse(urlPath)?.let { uri ->
            val tags = uri.getQueryParameter("tags")?.split(",") ?: emptyList()
            // Any missing price, payment or shipping parameter becomes an empty string. Tags are
            // split on commas, so tags=a,b gives ["a", "b"], and an empty tags value gives one
            // empty string.
            SalePageProductFilterArgument(
                uri.getQueryParameter("minPrice") ?: "",
                uri.getQueryParameter("maxPrice") ?: "",
                uri.getQueryParameter("payType") ?: "",
                uri.getQueryParameter("shippingType") ?: "",
                SearchFilterHelper.parseTags(tags)
            )
        } ?: SalePageProductFilterArgument()

        // With no id there is no route, whatever the other parameters hold.
        return id
            ?.let {
                TelreMexFragmentArgs(
                    torlanixBrandId = it,
                    shopKind = ShopKind.Shop,
                    currentRadioMode = radioPattern,
                    order = sortingType,
                    filter = filters
                )
            }
            ?.toBundle()
            ?.let {
                contentRedirectRoute(
                    "com.torlanix.base.router.args.TelreMexFragment", it
                )
            }
    }
}
