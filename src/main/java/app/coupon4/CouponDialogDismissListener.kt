/*
 * Routes the user when the coupon dialog closes, based on which coupon data it showed, and
 * refreshes the main screen when it opens. Member-present data leads to the login route, and
 * coupon kinds open shop pages.
 */
package app.coupon4

import app.intent.RouteFactory
import com.torlanix.MainScreenCallbacks
import com.torlanix.views.ShopHomeDialogFragment

class CouponDialogDismissListener(
    private val event: CouponData,
    private val host: DialogHost,
    private val shopId: Long
) : ShopHomeDialogFragment.DismissListener {

    override fun onDismissed() {
        if (event is CouponData.MemberPresent) {
            RouteFactory.loginMainRouteWith()
                .navigate(host.activity, null)
        }
        // -1 means no shop, so no coupon page opens.
        if (shopId != -1L) {
            when (event) {
                is CouponData.FirstDownloadEcoupon, is CouponData.Ecoupon -> {
                    val route =
                        RouteFactory.couponProductRoute(shopId, "arg_from_other", 0L)
                    route.navigate(host.activity, null)
                }
                is CouponData.Coupon -> {
                    RouteFactory.shopCouponDetailRoute(shopId, false).navigate(host.activity, null)
                }
                else -> { }
            }

        }
    }

    /**
     * Only activities implementing MainScreenCallbacks are refreshed.
     */
    override fun onPresented() {
        (host.activity as? MainScreenCallbacks)?.refresh()
    }
}
