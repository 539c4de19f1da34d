package com.torlanix.module.coupon.router

import android.content.Context
import android.net.Uri
import app.intent.RouteFactory
import app.routing.RouteDestinationIds
import app.settings.AppConfig
import app.util.UrlChecker
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import coupon.route.CouponMainTab
import coupon.route.CouponRouter

/*
 * The shop site's coupon pages. Paths are matched without case; the coupon type, where a page has
 * one, is the named group "subTab" in the legacy centre's names (ecoupon, giftecoupon,
 * freeshippingecoupon, coupon), which CouponRouter.routeForUrl reads; the new centre reads the
 * typedef query instead. A "/ref/{shop}" path is the same page shared with a referrer
 * ({shop} = AppConfig.minAppVersion, as the loyalty-point ref links), optionally under /v2/official.
 */

private const val END = "(?:[/?#].*)?"
private const val TYPES = "ecoupon|giftecoupon|freeshippingecoupon|coupon"

private fun refPrefix() = ".*(?:/v2/official|)/ref/${AppConfig.minAppVersion}"

/** Opens a coupon centre tab for a URL matched by [pattern]. */
abstract class CouponTabUrlDeterminer(private val tab: CouponMainTab) : UrlDeterminer() {
    protected abstract val pattern: Regex

    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, pattern)

    override fun createRoute(context: Context, target: String): RouteMeta =
        CouponRouter(context).routeForUrl(tab, pattern, target)
}

/** Opens the page of one coupon, whose id is the named group "couponId" of [pattern]. */
abstract class CouponIdUrlDeterminer : UrlDeterminer() {
    protected abstract val pattern: Regex

    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, pattern)

    override fun createRoute(context: Context, target: String): RouteMeta? {
        val path = Uri.parse(target).path ?: return null
        val couponId = pattern.matchEntire(path)?.groups?.get("couponId")?.value?.toLongOrNull() ?: return null
        return routeFor(couponId)
    }

    protected abstract fun routeFor(couponId: Long): RouteMeta
}

/** /v2/ecoupon/list, /v2/giftecoupon/list, /v2/freeshippingecoupon/list: the e-coupon list. */
object ECouponListUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CouponList) {
    override val pattern = Regex(".*/v2/(?<subTab>ecoupon|giftecoupon|freeshippingecoupon)/list$END", RegexOption.IGNORE_CASE)
}

object ECouponListRefUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CouponList) {
    override val pattern by lazy {
        Regex("${refPrefix()}/(?<subTab>ecoupon|giftecoupon|freeshippingecoupon)/list$END", RegexOption.IGNORE_CASE)
    }
}

/** /coupon/list: the store coupons. */
object CouponListUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CouponList) {
    override val pattern = Regex(".*/(?<subTab>coupon)/list$END", RegexOption.IGNORE_CASE)
}

object CouponListRefUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CouponList) {
    override val pattern by lazy { Regex("${refPrefix()}/(?<subTab>coupon)/list$END", RegexOption.IGNORE_CASE) }
}

/** /v2/myecoupon[/{type}]: the member's collected coupons. */
object MyCouponUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CollectedCouponList) {
    override val pattern = Regex(".*/v2/myecoupon(?:/(?<subTab>$TYPES))?$END", RegexOption.IGNORE_CASE)
}

object MyCouponRefUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CollectedCouponList) {
    override val pattern by lazy {
        Regex("${refPrefix()}/myecoupon(?:/(?<subTab>$TYPES))?$END", RegexOption.IGNORE_CASE)
    }
}

/** /v2/ecouponhistory[/{type}]: used and expired coupons. */
object CouponHistoryUrlDeterminer : CouponTabUrlDeterminer(CouponMainTab.CouponHistory) {
    override val pattern = Regex(".*/v2/ecouponhistory(?:/(?<subTab>$TYPES))?$END", RegexOption.IGNORE_CASE)
}

/** /v2/ecoupon/{id}/products: the products a coupon applies to. */
object CouponProductUrlDeterminer : CouponIdUrlDeterminer() {
    override val pattern = Regex(".*/v2/ecoupon/(?<couponId>\\d+)/products/?", RegexOption.IGNORE_CASE)

    override fun routeFor(couponId: Long): RouteMeta = RouteFactory.couponProductRoute(couponId, "arg_from_other", 0L)
}

object CouponProductRefUrlDeterminer : CouponIdUrlDeterminer() {
    override val pattern by lazy {
        Regex("${refPrefix()}/ecoupon/(?<couponId>\\d+)/products/?", RegexOption.IGNORE_CASE)
    }

    override fun routeFor(couponId: Long): RouteMeta = RouteFactory.couponProductRoute(couponId, "arg_from_other", 0L)
}

/** /coupon/detail/{id} (the store coupon's share link, see app.link.LinkBuilder): the store coupon, not taken. */
object ShopCouponDetailUrlDeterminer : CouponIdUrlDeterminer() {
    override val pattern = Regex(".*/coupon/detail/(?<couponId>\\d+)/?", RegexOption.IGNORE_CASE)

    override fun routeFor(couponId: Long): RouteMeta = RouteFactory.shopCouponDetailRoute(couponId, false)
}

object ShopCouponDetailRefUrlDeterminer : CouponIdUrlDeterminer() {
    override val pattern by lazy {
        Regex("${refPrefix()}/coupon/detail/(?<couponId>\\d+)/?", RegexOption.IGNORE_CASE)
    }

    override fun routeFor(couponId: Long): RouteMeta = RouteFactory.shopCouponDetailRoute(couponId, false)
}

/** /v2/pointexchange: the coupons that points can be exchanged for. */
object PribeBexExchangeListDeterminer : UrlDeterminer() {
    private val pattern = Regex(".*/v2/pointexchange(?:/.*)?", RegexOption.IGNORE_CASE)

    override fun accepts(target: String): Boolean =
        UrlChecker.isAllowedUrl(target) && matchesUrlPath(target, pattern)

    override fun createRoute(context: Context, target: String): RouteMeta =
        NyRouter.findRouteByResId(RouteDestinationIds.routingPribeBexExchangeListActivity)
}
