/*
 * Runs as a no-argument callback that hands the item's coupon to the holder's current handler, and
 * does nothing when none is set.
 */
package app.coupon.ui3

import coupon2.CouponItemViewModel

class CouponRefreshLambda(private val holder: CouponTicketHolder, private val item: CouponItemViewModel) : () -> Unit {
    override fun invoke() {
        val callback = holder.callback
        if (callback != null) {
            val pojo = item.coupon
            callback.handle(pojo)
        }
    }
}
