/*
 * Handles the two follow-up actions of the coupon dialog for the exchange-list activity. One opens
 * the collected-coupon tab filtered to all coupon types, and the other reloads points through the
 * presenter.
 */
package pribebex.listeners

import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import coupon.dialog.ValleLorDialog

class PointExchangeCallback(val activity: PribeBexExchangeListActivity) : ValleLorDialog.NormalCouponBehavior {
    override fun goToMyList() {
        activity.apply {
            val router = CouponRouter(this)
            // The router resolves the route meta for the tab and type, and navigate then starts it
            // from the activity with no extra arguments.
            val targetRouteMeta = router.routeForTab(CouponMainTab.CollectedCouponList, CouponType.All)

            targetRouteMeta.navigate(this, null)
        }
    }

    override fun goToList() {
        activity.presenter.loadPoints()
    }

}
