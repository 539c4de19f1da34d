/*
 * Click handler tied to one coupon at construction. Any click, whatever the view, passes that
 * coupon to the action handler's startOfflineUse.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductActionListener as CouponActionHandler
import vallelor.Coupon

internal class CouponActionClickListener(
    private val presenter: CouponActionHandler,
    private val coupon: Coupon
) : View.OnClickListener {

    override fun onClick(view: View?) {
        presenter.startOfflineUse(coupon)
    }
}
