package coupon.holder

import app.widget2.TicketListItem

/** A tap on a coupon list ticket: the holder's ticket action gets the row's coupon (none set: nothing). */
class TicketClickHandler(private val holder: TicketViewHolder, private val item: TicketListItem) : () -> Unit {
    override fun invoke() {
        holder.ticketAction?.handle(item.coupon)
    }
}
