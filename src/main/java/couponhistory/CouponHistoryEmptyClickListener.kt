package couponhistory

import android.view.View
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.ui.history.CouponHistoryView
import coupon.route.CouponMainTab
import coupon.route.CouponRouter

/**
 * The empty history's button: to the coupons to collect. In the new coupon centre the page's tab
 * switches (the view's go-to-tab listener); otherwise the coupon centre opens on its list tab.
 */
class CouponHistoryEmptyClickListener(
    private val view: CouponHistoryView,
    private val isNewCouponCenterEnable: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = view.goToCouponTabListener
        if (isNewCouponCenterEnable && listener != null) {
            listener.onTabSelected(CouponMainTab.CouponList)
        } else {
            CouponRouter(view.context).routeForTab(CouponMainTab.CouponList, CouponType.All).navigate(view.context, null)
        }
    }
}
