package app.coupon.detail

import app.deeplink.ShoppingCartRouter
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.dialog.ValleLorDialog
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import vallelor.Coupon2

/**
 * The points-exchange result dialog's choices for a gift coupon on the coupon detail page: its
 * detail (the page shows the coupon again, now the member's), the cart or the member's gift
 * coupons; [message] is the server's.
 */
class ExchangeDoneListener(
    private val view: CouponDetailView2,
    private val message: String,
    private val coupon: Coupon2,
) : ValleLorDialog.GiftCouponBehavior {
    override fun getMessage(): String = message

    override fun goToDetail() {
        view.presenter?.dismissPanel()
    }

    override fun goToShoppingCart() {
        ShoppingCartRouter(view.context).openShoppingCart()
    }

    override fun goToMyList() {
        CouponRouter(view.context).routeForTab(CouponMainTab.CollectedCouponList, CouponType.Gift).navigate(view.context, null)
    }
}

/** A normal coupon's choices of the points-exchange result dialog on the coupon detail page. */
class ExchangeCancelListener(private val view: CouponDetailView2) : ValleLorDialog.NormalCouponBehavior {
    override fun goToList() {
        view.presenter?.dismissPanel()
    }

    override fun goToMyList() {
        CouponRouter(view.context).routeForTab(CouponMainTab.CollectedCouponList, CouponType.All).navigate(view.context, null)
    }
}
