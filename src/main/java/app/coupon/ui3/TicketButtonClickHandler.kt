package app.coupon.ui3

import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import coupon2.CouponItemViewModel

/** The ticket's button asks to exchange points for the coupon (the list's confirm dialog, to be used either way). */
class TicketButtonClickHandler(private val holder: CouponTicketHolder, private val item: CouponItemViewModel) : () -> Unit {
    override fun invoke() {
        (holder.itemView.context as? PribeBexExchangeListActivity)
            ?.showExchangeDialog(item.coupon, CouponService.UseChannel.All)
    }
}
