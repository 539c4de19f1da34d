/*
 * Gift-coupon actions for the exchange result dialog, each leaving the coupon store screen.
 * goToMyList and goToDetail finish the host activity only once the route's onEntered fires.
 * goToShoppingCart opens the cart and finishes at once. getMessage returns the exchange response
 * message.
 */
package app.callbacks

import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.nineyirouter.RouteMeta
import app.routing.RouteListenerAdapter
import app.intent.RouteFactory
import app.deeplink.ShoppingCartRouter
import coupon.dialog.ValleLorDialog
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import vallelor.Coupon2

/** Handles the gift coupon actions of the exchange result dialog. **/
class ValleLorDialogCallback(private val coupon: Coupon2, private val fragment: CouponSelectStoreWebViewFragment, private val message: String) : ValleLorDialog.GiftCouponBehavior {
    override fun getMessage(): String = message

    override fun goToMyList() {
        // Routes to the Gift coupon type under the CollectedCouponList tab.
        CouponRouter(fragment.requireContext())
            .routeForTab(CouponMainTab.CollectedCouponList, CouponType.Gift)
            .navigate(
                fragment.requireContext(),
                object : RouteListenerAdapter() {
                    override fun onEntered(route: RouteMeta) {
                        fragment.activity?.finish()
                    }
                }
            )
    }

    override fun goToShoppingCart() {
        ShoppingCartRouter(fragment.requireContext()).openShoppingCart()
        // Finishing right after opening the cart closes this screen without waiting for
        // navigation.
        fragment.activity?.finish()
    }

    override fun goToDetail() {
        // Opens this coupon's detail, passing its slave id widened to Long and the
        // arg_from_my_gift_coupon key.
        RouteFactory.couponDetailRoute(coupon.couponId, "arg_from_my_gift_coupon", coupon.slaveId.toLong())
            .navigate(
                fragment.context,
                object : RouteListenerAdapter() {
                    override fun onEntered(route: RouteMeta) {
                        fragment.activity?.finish()
                    }
                }
            )
    }
}
