package coupon.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.model.CouponStatus
import coupon.model.MyCouponListTicket

/** A row of the my-coupons list (app.coupon2.CouponListAdapter); [type] is the row's status code. */
open class CouponViewHolder(itemView: View, val type: Int) : RecyclerView.ViewHolder(itemView)

/** A coupon ticket row (status 13). */
class CouponTicketViewHolder(val ticketView: CouponTicketView) : CouponViewHolder(ticketView, 13) {
    /** Shows the row's ticket. */
    fun bind(status: CouponStatus) {
        ticketView.setup((status as MyCouponListTicket).ticketInfo)
    }
}

/** The row under the tickets (status 2) with the button to the used and expired coupons. */
class MoreViewHolder(itemView: View) : CouponViewHolder(itemView, 2)

/** The coupon code entry row at the top (status 999). */
class KeyInViewHolder(itemView: View) : CouponViewHolder(itemView, 999)
