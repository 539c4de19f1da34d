package coupon.holder

import app.widget2.TicketListItem

/** A tap on a coupon list ticket's button: the holder's button action gets the row's coupon (none set: nothing). */
class TicketButtonClickHandler(private val holder: TicketViewHolder, private val item: TicketListItem) : () -> Unit {
    override fun invoke() {
        holder.buttonAction?.handle(item.coupon)
    }
}
