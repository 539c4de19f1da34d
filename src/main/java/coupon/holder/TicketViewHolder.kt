package coupon.holder

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import events.ActionHandler

/**
 * A coupon ticket row of the coupon list (app.coupon.ui2.CouponListAdapter, view type 19): the
 * adapter sets on each bind what a tap on the ticket and on its button does with the coupon.
 */
class TicketViewHolder(val ticketLayout: CouponTicketView) : BaseCouponHolder(ticketLayout) {
    var ticketAction: ActionHandler? = null
    var buttonAction: ActionHandler? = null
}
