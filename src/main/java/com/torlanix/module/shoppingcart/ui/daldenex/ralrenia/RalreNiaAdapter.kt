/*
 * Holds the coupon picker's flat list of items and maps each item kind to a view type, a layout
 * and an app.ralrenia holder. submit swaps the whole list, and each bind hands the row's item to
 * its holder.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.ralrenia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.ralrenia.adapter.CouponActions
import app.ralrenia.model.CouponItem
import app.ralrenia.ui.CouponViewHolder
import app.ralrenia.ui.GiftCouponViewHolder
import app.ralrenia.ui.PromoCodeViewHolder
import app.ralrenia.ui.SelectableCouponViewHolder
import app.ralrenia.ui.ShippingCouponViewHolder
import app.ralrenia.ui.TitleViewHolder
import app.shoppingcart.service.LayoutIds

/**
 * The coupon picker's rows (RalreNiaFragment): section titles, the promo code, and the e-coupon,
 * shipping coupon and gift coupon rows with their app.ralrenia holders; taps go to [listener].
 */
class RalreNiaAdapter(
    private val listener: CouponActions.CouponListener,
    private val countdownObserver: CountdownObserver,
) : RecyclerView.Adapter<CouponViewHolder>() {

    private var items: List<CouponItem> = emptyList()

    /**
     * Replaces the list and redraws every row with no diffing, so each submit rebinds all rows.
     */
    fun submit(list: List<CouponItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Each item kind gets one of the five type constants. An EcouponItem is shown with the
     * shipping coupon type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CouponItem.TitleWrapper -> TYPE_TITLE
        is CouponItem.PromoCodeWrapper -> TYPE_PROMO_CODE
        is CouponItem.CouponItem -> TYPE_COUPON
        is CouponItem.EcouponItem -> TYPE_SHIPPING_COUPON
        is CouponItem.GiftCouponItem -> TYPE_GIFT_COUPON
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The three coupon kinds share one layout and differ only in their holder. The title
        // holder gets no listener, and only the coupon holders get the countdown observer. Any
        // type not matched above, here TYPE_GIFT_COUPON, falls to the gift coupon holder.
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(inflater.inflate(LayoutIds.shoppingcart_coupon_selector_item_title, parent, false))
            TYPE_PROMO_CODE -> PromoCodeViewHolder(inflater.inflate(LayoutIds.shoppingcart_coupon_selector_promo_code, parent, false), listener)
            TYPE_COUPON -> SelectableCouponViewHolder(inflater.inflate(LayoutIds.shoppingcart_coupon_selector_item_coupon, parent, false), listener, countdownObserver)
            TYPE_SHIPPING_COUPON -> ShippingCouponViewHolder(inflater.inflate(LayoutIds.shoppingcart_coupon_selector_item_coupon, parent, false), listener, countdownObserver)
            else -> GiftCouponViewHolder(inflater.inflate(LayoutIds.shoppingcart_coupon_selector_item_coupon, parent, false), listener, countdownObserver)
        }
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * These are the recycler's view types. Holders are reused only between rows of the same type,
     * so each value must stay distinct.
     */
    private companion object {
        const val TYPE_TITLE = 0
        const val TYPE_PROMO_CODE = 1
        const val TYPE_COUPON = 2
        const val TYPE_SHIPPING_COUPON = 3
        const val TYPE_GIFT_COUPON = 4
    }
}
