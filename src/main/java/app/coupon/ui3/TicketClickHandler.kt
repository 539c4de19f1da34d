package app.coupon.ui3

import app.intent.RouteFactory
import coupon2.CouponItemViewModel

/** A tap on a points-exchange ticket opens the coupon's detail. */
class TicketClickHandler(private val holder: CouponTicketHolder, private val item: CouponItemViewModel) : () -> Unit {
    override fun invoke() {
        RouteFactory.couponDetailRoute(item.coupon.couponId, "arg_from_other", 0L)
            .navigate(holder.itemView.context, null)
    }
}
