/*
 * Renders each new coupon ticket by passing it to the given ticket view's setup.
 */
package coupon.transfer

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import db.CouponTicket

class TicketSetupObserver(private val view: CouponTicketView) :  (CouponTicket) -> Unit {
    override fun invoke(couponTicket: CouponTicket) {
        view.setup(couponTicket)
    }
}
