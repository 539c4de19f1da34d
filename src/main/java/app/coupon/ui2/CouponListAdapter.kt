/*
 * Feeds a RecyclerView with a fixed header row followed by the entries of items, so adapter
 * position p shows items[p - 1]. getItemViewType reports type 5 for the header and each item's own
 * type otherwise; onCreateViewHolder builds a holder for each type, and onBindViewHolder fills
 * ticket, title and claim-all rows from the matching item. The three ActionHandler fields are
 * handed to ticket holders at bind time. claimAllClickListener is read when claim-all holders are
 * created, so it must be set before the list first lays out.
 */
package app.coupon.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coupon.take.EcouponKeyinLayout
import app.countdown.CountdownObserver
import app.resource.StringResources
import app.settings2.LocaleCurrencySettings
import app.theme.ColorThemeManager
import app.util.ViewClickBinder
import app.widget2.ClaimAllListItem
import app.widget2.CouponListItem
import app.widget2.TicketListItem
import app.widget2.TitleListItem
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.holder.BaseCouponHolder
import coupon.holder.ClaimAllClickHandler
import coupon.holder.ClaimAllViewHolder
import coupon.holder.CouponTitleHolder
import coupon.holder.HeaderViewHolder
import coupon.holder.PlaceholderHolder
import coupon.holder.TicketButtonClickHandler
import coupon.holder.TicketClickHandler
import coupon.holder.TicketViewHolder
import coupon.util.LayoutRes2
import coupon.util.ResId
import app.currency.CurrencyUtils
import events.ActionHandler

/**
 * countdownManager goes to every ticket view, and keyView is placed into the header; both are
 * fixed for the adapter's lifetime.
 */
class CouponListAdapter(val countdownManager: CountdownObserver, val keyView: EcouponKeyinLayout) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handler for tickets whose coupon is not collected, used for the ticket and, unless the
     * status ordinal is 0, for its button too.
     */
    var normalStyle: ActionHandler? = null
    /**
     * Takes the place of normalStyle whenever the coupon reports isCollected().
     */
    var activeStyle: ActionHandler? = null
    /**
     * Given only to the button of a ticket whose status ordinal is 0.
     */
    var noActionStyle: ActionHandler? = null
    /**
     * Copied into each claim-all holder when it is created, so a later change does not reach
     * holders that already exist.
     */
    var claimAllClickListener: (() -> Unit)? = null
    /**
     * Backs every row after the header; for example, adapter position 3 shows items[2].
     */
    @JvmField var items: MutableList<CouponListItem> = ArrayList()

    override fun getItemCount(): Int {
        // one extra row for the header
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header whatever items holds, so an empty list still yields one row.
        if (position == 0) {
            return 5
        }

        return items[position - 1].getViewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, rawPosition: Int) {
        val holder2 = holder as BaseCouponHolder

        // Removes the header offset; for the header row this gives -1, which causes no harm only
        // because type 5 falls to the empty else branch and never indexes items.
        val position = rawPosition - 1

        when (holder2.itemViewType) {
            19 -> {
                val cti = items[position] as TicketListItem
                val vh = holder2 as TicketViewHolder

                // the first status constant gets the no-action style on its button
                when (cti.coupon.status.ordinal) {
                    0 -> {
                        vh.ticketAction = if (cti.coupon.isCollected()) activeStyle else normalStyle
                        vh.buttonAction = noActionStyle
                    }
                    else -> {
                        vh.ticketAction = if (cti.coupon.isCollected()) activeStyle else normalStyle
                        vh.buttonAction = if (cti.coupon.isCollected()) activeStyle else normalStyle
                    }
                }

                val ticketLayout = vh.ticketLayout
                // Setup and both click handlers are replaced on every bind, so a recycled view
                // acts on the ticket it now shows.
                ticketLayout.setup(cti.ticket)
                ticketLayout.setOnTicketClick(TicketClickHandler(vh, cti))
                ticketLayout.setOnButtonClick(TicketButtonClickHandler(vh, cti))
            }
            0 -> {
                val title = items[position] as TitleListItem
                val vh = holder2 as CouponTitleHolder
                vh.title.text = null
            }
            9 -> {
                val uii = items[position] as ClaimAllListItem
                val vh = holder2 as ClaimAllViewHolder

                // The count goes into the string resource as text; a count of 3 is passed as "3".
                val size = uii.count

                (vh.contentView.findViewById<View>(ResId.unclaimed_coupon_text) as TextView).text = vh.itemView.context.getString(StringResources.coupon_unclaimed_coupon_count, size.toString())
                val actionButton = vh.contentView.findViewById<View>(ResId.claim_all_coupon_button) as TextView
                // Button colors come from the theme singleton on each bind, so a theme change
                // shows once the row is bound again.
                actionButton.setTextColor(ColorThemeManager.getInstance().primaryButtonTextColor)
                actionButton.background = ColorThemeManager.getInstance().createPrimaryButtonDrawable(vh.itemView.context)
                ViewClickBinder.bind(actionButton, ClaimAllClickHandler(vh))
            }
            else -> {
            }
        }
    }

    /**
     * Unknown view types have no holder and fail. Type 4 shows the empty placeholder and is never bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, rawViewType: Int): RecyclerView.ViewHolder {
        // Every branch below assigns, returns or throws, so the final !! cannot meet null.
        var holder: RecyclerView.ViewHolder? = null
        val layoutInflater = LayoutInflater.from(parent.context)

        when (rawViewType) {
            19 -> {
                // Ticket rows are built in code rather than inflated, and each one gets the shared
                // countdownManager.
                val ticketLayout = CouponTicketView(parent.context)
                ticketLayout.setCountdownManager(countdownManager)
                holder = TicketViewHolder(ticketLayout)
            }
            5 -> {
                val view = layoutInflater.inflate(LayoutRes2.coupon_list_item_header, parent, false)
                // This local shadows the outer holder; the branch returns it directly.
                val holder = HeaderViewHolder(view)

                // The same keyView instance from the constructor is added to this header's
                // container.
                holder.itemView.findViewById<LinearLayout>(ResId.container).addView(keyView)

                val currencyDisclaimer = holder.itemView.findViewById<View>(ResId.coupon_list_currency_disclaimer) as ConstraintLayout
                // The disclaimer is shown when the locale settings do not use the default
                // currency; this is decided once at creation, not on bind.
                if (!CurrencyUtils.isDefaultCurrency(LocaleCurrencySettings(holder.itemView.context))) {
                    currencyDisclaimer.visibility = View.VISIBLE
                } else {
                    currencyDisclaimer.visibility = View.GONE
                }
                return holder
            }
            0 -> {
                val view = layoutInflater.inflate(LayoutRes2.coupon_list_item_separator, parent, false)
                holder = CouponTitleHolder(view)
            }
            9 -> {
                val view = layoutInflater.inflate(LayoutRes2.coupon_list_item_claim_all_coupon, parent, false)
                holder = ClaimAllViewHolder(view, claimAllClickListener)
            }
            4 -> {
                val emptyView = layoutInflater.inflate(LayoutRes2.coupon_list_item_empty, parent, false)
                holder = PlaceholderHolder(emptyView)
            }
            else -> throw IllegalArgumentException("unknown coupon list view type $rawViewType")
        }

        return holder!!
    }
}
