package couponaction

import android.view.View
import app.coupon.detail.CouponDetailView2
import app.deeplink.ShoppingCartRouter
import com.torlanix.module.coupon.service.CouponService

/**
 * The coupon detail page's online button ("receive at checkout"; kind 0: online only, kind 2: beside
 * the store button). A coupon offered for points opens the points exchange for online use; any
 * other coupon is received with the order, so the shopping cart opens.
 */
class ShowExchangeWindowFunction(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val coupon = view.coupon ?: return
        if (coupon.isPointExchange()) {
            view.showPointExchangeDialog(CouponService.UseChannel.Online)
        } else {
            ShoppingCartRouter(view.context).openShoppingCart()
        }
    }
}
