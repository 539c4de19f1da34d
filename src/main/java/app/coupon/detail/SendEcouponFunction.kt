package app.coupon.detail

import android.view.View
import app.helper.FeatureFlags
import uikit.CancelBtnClickListener

/**
 * Kind 0, the coupon detail page's collect button: a member collects the coupon (the presenter's
 * collect call); a guest is asked to log in first.
 */
class SendEcouponFunction(private val view: CouponDetailView2, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val coupon = view.coupon ?: return
        if (FeatureFlags.isLoggedIn()) {
            view.presenter?.showCoupon(coupon)
        } else {
            CancelBtnClickListener(view, 2).onClick(v)
        }
    }
}
