/*
 * Do-nothing handler used as the default onAction, shared through the single DEFAULT instance.
 */
package ui.coupon.ticket

import couponaction.CouponCallback

class NoOpCouponAction:( Long,  Long,  CouponCallback) -> Unit {

    override fun invoke(startTime: Long, endTime: Long, item: CouponCallback) {

    }

    companion object {
        val DEFAULT = NoOpCouponAction()
    }

}
