/*
 * Turns a list of CouponStatus rows into RecyclerView items, using each row's status value
 * directly as the view type. onCreateViewHolder builds one of four holders: a ticket view wired to
 * the shared countdown observer, a "more" footer whose button gets moreClickListener, a container
 * that hosts the single keyView, or an empty placeholder. onBindViewHolder fills only the ticket
 * holders. Callers replace tickets and notify the adapter themselves.
 */
package app.coupon2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.coupon.take.EcouponKeyinLayout
import coupon.util.LayoutRes2
import coupon.util.ResId
import coupon.model.CouponStatus
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.viewholder.CouponTicketViewHolder
import coupon.viewholder.CouponViewHolder
import coupon.viewholder.KeyInViewHolder
import coupon.viewholder.MoreViewHolder

class CouponListAdapter(
    private val context: Context,
    private val countdownManager: CountdownObserver,
    private val keyView: EcouponKeyinLayout
) : RecyclerView.Adapter<CouponViewHolder>() {

    /**
     * Every adapter callback reads this list as it stands. After replacing it, call a notify
     * method before the next layout pass.
     */
    @JvmField
    var tickets: List<CouponStatus> = ArrayList()
    /**
     * This listener is read only when a "more" holder is created, so it must be set before that
     * holder exists. Changing it later does not reach holders already built.
     */
    var moreClickListener: View.OnClickListener? = null

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun getItemViewType(position: Int): Int {
        return tickets[position].status
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        // Only ticket holders take data from their row. Every other holder stays as
        // onCreateViewHolder made it.
        when (holder) {
            is CouponTicketViewHolder -> {
                holder.bind(tickets[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        when (viewType) {
            13 -> {
                val ticketView = CouponTicketView(parent.context)
                ticketView.setCountdownManager(countdownManager)
                return CouponTicketViewHolder(ticketView)
            }
            2 -> {
                val layout = LayoutInflater.from(context).inflate(LayoutRes2.my_coupon_more_layout, null)
                val holder = MoreViewHolder(layout)
                holder.itemView.findViewById<Button>(ResId.my_coupon_more_button).setOnClickListener(moreClickListener) //set the more button click listener
                return holder
            }
            999 -> {
                val container = LinearLayout(parent.context) //keyView is NOT a recycler view, so we don't have viewholder, just a container.
                val output = KeyInViewHolder(container)
                container.addView(keyView)
                return output
            }
            else -> {
                val v = View(context)
                return CouponViewHolder(v, 0)
            }
        }
    }
}
