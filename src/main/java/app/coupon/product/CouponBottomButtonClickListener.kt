/*
 * Bottom-button click handler. A logged-out member pressing COLLECT gets the fragment's login
 * dialog. Every other case calls the presenter's collectCoupon, including a logged-out member with
 * NON_COLLECT or NO_SHOW.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import vallelor.Coupon
import app.helper.FeatureFlags

internal class CouponBottomButtonClickListener(
    private val bottomButtonAction: CouponBottomButtonAction,
    private val fragment: CouponProductFragment,
    private val coupon: Coupon
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Collecting requires a logged-in member
        if (!FeatureFlags.isLoggedIn() && bottomButtonAction === CouponBottomButtonAction.COLLECT) {
            // If the fragment has no login dialog, the click does nothing.
            fragment.loginDialog?.show()
        } else {
            fragment.presenter.collectCoupon(coupon)
        }
    }
}
