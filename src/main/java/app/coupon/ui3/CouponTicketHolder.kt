/*
 * Holds a coupon ticket view and two optional, mutable hooks that the click lambdas read when they
 * run, not when they are built.
 */
package app.coupon.ui3

import com.torlanix.module.coupon.ui.point.PribeBexExchangeAdapter
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.holder.BaseCouponHolder
import events.ActionHandler

class CouponTicketHolder(val ticketView: CouponTicketView) : BaseCouponHolder(ticketView) {

    var callback: ActionHandler? = null

    var exchangeListener: PribeBexExchangeAdapter.ItemListener? = null
}
