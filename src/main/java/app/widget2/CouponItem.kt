package app.widget2

import db.CouponTicket
import db.CouponTicketFactory
import vallelor.Coupon2

/** A coupon row of the coupon list: the coupon, its button's action and the ticket it shows. */
class CouponItem(val action: CouponAction, val coupon: Coupon2, val ticket: CouponTicket) : CouponListItem {

    /** The row with its ticket made by [factory] for [action]. */
    constructor(action: CouponAction, coupon: Coupon2, factory: CouponTicketFactory) :
        this(action, coupon, factory.create(coupon, action))

    /** A ticket row in the list's adapter. */
    override fun getViewType(): Int = 19
}
