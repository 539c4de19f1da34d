package coupon.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.intent.RouteFactory
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.model.CouponStatus
import coupon.model.DetailTarget
import coupon.model.MyCouponListTicket

/** A row of the my-coupons list (app.coupon2.CouponListAdapter); [type] is the row's status code. */
open class CouponViewHolder(itemView: View, val type: Int) : RecyclerView.ViewHolder(itemView)

/** A coupon ticket row (status 13): a tap on the ticket or its button opens the ticket's detail target, if it has one. */
class CouponTicketViewHolder(val ticketView: CouponTicketView) : CouponViewHolder(ticketView, 13) {
    /** Shows the row's ticket and joins its taps to its detail target. */
    fun bind(status: CouponStatus) {
        val ticket = status as MyCouponListTicket
        ticketView.setup(ticket.ticketInfo)
        val open = { ticket.detailTarget?.let(::openDetail) }
        ticketView.setOnTicketClick(open)
        ticketView.setOnButtonClick(open)
    }

    /**
     * The target's page, from the source it names (its title), as MyCouponPage pairs them: a gift coupon's detail
     * (the coupon detail), else the coupon's page with its products; the list gives no copy id.
     */
    private fun openDetail(target: DetailTarget) {
        val from = target.title.orEmpty()
        val route = if (target is DetailTarget.GiftDetailTarget) {
            RouteFactory.couponDetailRoute(target.couponId, from, 0L)
        } else {
            RouteFactory.couponProductRoute(target.couponId, from, 0L)
        }
        route.navigate(ticketView.context, null)
    }
}

/** The row under the tickets (status 2) with the button to the used and expired coupons. */
class MoreViewHolder(itemView: View) : CouponViewHolder(itemView, 2)

/** The coupon code entry row at the top (status 999). */
class KeyInViewHolder(itemView: View) : CouponViewHolder(itemView, 999)
