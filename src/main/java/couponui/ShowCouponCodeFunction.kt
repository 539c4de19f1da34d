package couponui

import android.view.View
import app.coupon.detail.CouponDetailView2
import app.dialog.AlertDialogHelper
import coupon.util.CouponStrings

/**
 * Kind 1, the coupon detail page's "use with the outer code" button (coupons used at the shop's
 * own counter): shows the coupon's exchange code for the cashier.
 */
class ShowCouponCodeFunction(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val coupon = view.coupon ?: return
        AlertDialogHelper.showTitledDialog(
            view.context,
            view.context.getString(CouponStrings.detail_offline_coupon_outer_code_usage_button),
            coupon.exchangeCode.orEmpty(),
            null
        )
    }
}
