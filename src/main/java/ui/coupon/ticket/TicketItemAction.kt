/*
 * Binds one button to its ticket, so each click forwards the ticket's start time, end time and the
 * button's callback to the shared handler.
 */
package ui.coupon.ticket

import couponaction.CouponCallback
import ui.coupon.model.CouponButton
import ui.coupon.model.CouponTicketModel

class TicketItemAction(
    private val action: (startTime: Long, endTime: Long, action: CouponCallback) -> Unit,
    private val ticket: CouponTicketModel,
    private val item: CouponButton
) :
    () -> Unit {

    override fun invoke() {
        action(ticket.startTime, ticket.endTime, item.callback)
    }
}
