package pribebex.listeners

import app.deeplink.ShoppingCartRouter
import app.intent.RouteFactory
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import coupon.dialog.ValleLorDialog
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import vallelor.Coupon2

/**
 * The points-exchange list's answer to the result dialog of a gift coupon: the server's [message],
 * the member's copy of the coupon (detail), the cart, or the collected gift coupons.
 */
class PointExchangeGiftCallback(
    private val activity: PribeBexExchangeListActivity,
    private val coupon: Coupon2,
    private val message: String,
) : ValleLorDialog.GiftCouponBehavior {

    override fun getMessage(): String = message

    override fun goToDetail() {
        RouteFactory.couponDetailRoute(coupon.couponId, "arg_from_my_gift_coupon", coupon.memberCouponId)
            .navigate(activity, null)
    }

    override fun goToShoppingCart() {
        ShoppingCartRouter(activity).openShoppingCart()
    }

    override fun goToMyList() {
        CouponRouter(activity).routeForTab(CouponMainTab.CollectedCouponList, CouponType.Gift).navigate(activity, null)
    }
}
