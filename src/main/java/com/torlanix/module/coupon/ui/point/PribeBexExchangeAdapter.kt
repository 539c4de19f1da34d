/*
 * Binds the rows of the points-exchange coupon list to their views. onCreateViewHolder builds a
 * holder for each view type code. onBindViewHolder casts the row and the holder back to the
 * classes that code implies and fills them. Every ticket view created here shares one
 * CountdownObserver, and on each bind it gets the adapter's listener and a refresh handler tied to
 * this adapter. The whole list is swapped through items, and the adapter does not announce the
 * change itself.
 */
package com.torlanix.module.coupon.ui.point

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.torlanix.module.coupon.ui.point.ExchangeListRefreshHandler
import androidx.recyclerview.widget.RecyclerView

import app.countdown.CountdownObserver
import app.coupon.ui3.CouponItemViewHolder
import app.coupon.ui3.CouponTicketHolder
import app.coupon.ui3.CouponTicketViewHolder
import app.coupon.ui3.MyCouponMoreViewHolder
import app.coupon.ui3.TicketButtonClickHandler
import app.coupon.ui3.TicketClickHandler
import app.widget2.AdapterItem
import app.ui.listeners2.ActionClickListener
import app.theme.ColorThemeManager

import coupon.holder.BaseCouponHolder
import coupon.util.LayoutRes2
import coupon.util.ResId

import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

import coupon2.CouponItemViewModel
import coupon2.CouponTitleItem
import coupon2.MyCouponMoreItem

class PribeBexExchangeAdapter(activity: PribeBexExchangeListActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(activity)
    val context: Context = activity
    /**
     * One observer is handed to every ticket view this adapter creates, so all of their countdowns
     * run through it.
     */
    val countdownManager = CountdownObserver()
    /**
     * Assigning a new list does not notify the RecyclerView, so whoever assigns it must follow
     * with a notify call.
     */
    var items: List<AdapterItem> = ArrayList()

    interface ItemListener

    /**
     * Copied into each ticket holder as its exchangeListener on every bind, so a listener set
     * later reaches only rows bound after that.
     */
    var listener: ItemListener? = null

    /** Whether the member has points to spend; the list's loader sets it with each new balance. */
    var isPointValid = false

    /** Empties the list before the loader puts the new coupons in. */
    fun reSetData() {
        // Sends no notify either, so the old rows stay on screen until a later notify.
        items = ArrayList()
    }

    /**
     * The JvmName gives Java callers updatePointValid, because setPointValid is already the setter
     * Kotlin generates for isPointValid.
     */
    @JvmName("updatePointValid")
    fun setPointValid(valid: Boolean) {
        isPointValid = valid
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each row's own code picks the holder built in onCreateViewHolder. A row must return one
        // of the codes handled there, or it gets the blank holder.
        return items[position].viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast, and the ones below, throw ClassCastException if a holder or row does not
        // match the class its type code implies.
        val baseHolder = holder as BaseCouponHolder
        when (baseHolder.itemViewType) {
            889 -> {
                val e = items[position] as CouponItemViewModel
                val h = baseHolder as CouponTicketHolder
                h.exchangeListener = listener
                // A new refresh handler is made for this adapter on every bind, not once per
                // holder.
                h.callback = ExchangeListRefreshHandler(this)

                val item = h.ticketView
                // The ticket view is set up from the row's info on each bind, so a recycled view
                // shows the new coupon.
                item.setup(e.couponTicketViewInfo)
                item.setOnTicketClick(TicketClickHandler(h, e))
                item.setOnButtonClick(TicketButtonClickHandler(h, e))
            }
            4 -> {
                val title = items[position] as CouponTitleItem
                val holderSpecial = baseHolder as CouponItemViewHolder
                holderSpecial.titleView.setText(title.textResId)
            }
            5 -> {
                val more = items[position] as MyCouponMoreItem
                val holderMore = baseHolder as MyCouponMoreViewHolder
                holderMore.moreButton.setText(more.textResId)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        when (viewType) {
            889 -> {
                // Ticket rows are built in code rather than inflated, and each one is given the
                // shared countdown observer.
                val item = CouponTicketView(context)
                item.setCountdownManager(countdownManager)
                return CouponTicketHolder(item)
            }
            4 -> {
                v = inflater.inflate(LayoutRes2.coupon_list_item_separator, parent, false)
                return CouponItemViewHolder(v)
            }
            5 -> {
                v = inflater.inflate(LayoutRes2.my_coupon_more_layout, parent, false)
                val b = v.findViewById<Button>(ResId.my_coupon_more_button)
                ColorThemeManager.getInstance().applyPrimaryButtonStyle(b)
                // The listener is wired once when the holder is created, not on each bind, so a
                // recycled "more" row keeps it.
                b.setOnClickListener(ActionClickListener(this, 2))
                return MyCouponMoreViewHolder(v)
            }
            9 -> {
                v = inflater.inflate(LayoutRes2.coupon_point_exchange_empty, parent, false)
                return CouponTicketViewHolder(v)
            }
            else -> {
                // Unknown codes get a blank View in a plain BaseCouponHolder. Such a row shows
                // nothing, and onBindViewHolder skips it.
                v = View(context)
                return BaseCouponHolder(v)
            }
        }
    }


}
