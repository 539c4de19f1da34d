/*
 * Builds the route to the coupon main screen and picks one of two routes through a stored
 * preference. When the new coupon center is enabled, the tab and coupon type go into a typed
 * argument for RouteFactory.couponMainRoute; otherwise a route is looked up by resource id and
 * given a tab string and a type string. routeForTab takes these values directly, while routeForUrl
 * takes them from a URL. Each call reads the preference again, so a change applies to the next
 * route built.
 */
package coupon.route

import android.content.Context
import android.net.Uri
import app.intent.RouteInfoStrings
import app.intent.RouteFactory
import app.router.couponMainRoute
import app.routing.RouteDestinationIds
import app.settings.CouponCenterPrefs
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import router.RouterRegexUtil

class CouponRouter(
    private val context: Context,
) {
    @JvmOverloads
    fun routeForTab(tab: CouponMainTab, couponType: CouponType): RouteMeta {
        val couponCenterPrefs = CouponCenterPrefs(context)
        return if (couponCenterPrefs.isNewCouponCenterEnable) {
            RouteFactory.couponMainRoute(
                CouponMainActivityV2Arg(
                    tab,
                    couponType
                )
            )
        } else {
            // The older route names the tab with these fixed strings; the when covers every enum
            // value, so a new tab will not compile until it is mapped here.
            val tabString = when (tab) {
                CouponMainTab.CouponList -> "list"
                CouponMainTab.CollectedCouponList -> "myecoupon"
                CouponMainTab.CouponHistory -> "ecouponhistory"
            }
            // Any coupon type other than these four gives a null type string, which is passed on
            // as it is.
            val typeString = when (couponType) {
                CouponType.Discount -> "ecoupon"
                CouponType.Gift -> "giftecoupon"
                CouponType.Shipping -> "freeshippingecoupon"
                CouponType.Store -> "Coupon"
                else -> null
            }
            NyRouter.findRouteByResId(
                RouteDestinationIds.routingCouponMainActivity
            ).apply {
                withInfo(RouteInfoStrings(tabString, typeString))
            }
        }
    }

    /**
     * On the new path the type and custom id come from the URL's query parameters; on the older
     * path the type comes from the regex's subTab group.
     */
    fun routeForUrl(mainTab: CouponMainTab, regex: Regex, targetUrl: String): RouteMeta {
        val couponCenterPrefs = CouponCenterPrefs(context)
        return if (couponCenterPrefs.isNewCouponCenterEnable) {
            val uri = Uri.parse(targetUrl)
            // The lowercase key is tried first; if neither key is present, the empty string goes
            // to CouponType.from.
            val typeDef =
                uri.getQueryParameter("typedef") ?: uri.getQueryParameter("TypeDef") ?: ""
            val couponType = CouponType.from(typeDef)
            // A non-numeric id yields null from toLongOrNull and falls back
            // to the other key.
            val eCouponCustomId = uri.getQueryParameter("ecouponcustomid")?.toLongOrNull()
                ?: uri.getQueryParameter("ECouponCustomId")?.toLongOrNull()
            RouteFactory.couponMainRoute(
                CouponMainActivityV2Arg(
                    mainTab,
                    couponType,
                    eCouponCustomId,
                )
            )
        } else {
            val matcher = regex.toPattern().matcher(targetUrl)
            val tabString = when (mainTab) {
                CouponMainTab.CouponList -> "list"
                CouponMainTab.CollectedCouponList -> "myecoupon"
                CouponMainTab.CouponHistory -> "ecouponhistory"
            }
            // Here the type string is taken straight from the URL through the named subTab group,
            // not mapped from a CouponType as in routeForTab.
            val typeString = RouterRegexUtil.extractGroup(matcher, "subTab")
            NyRouter.findRouteByResId(
                RouteDestinationIds.routingCouponMainActivity
            ).apply {
                withInfo(RouteInfoStrings(tabString, typeString))
            }
        }
    }
}
