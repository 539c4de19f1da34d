/*
 * Hosts a horizontally scrolling row of promotion images and opens a promotion web route when an
 * image with a link is tapped. Construction inflates the layout into this view and wires
 * CalteLinAdapter to the inner RecyclerView. setupPromotionImageList then feeds the adapter its
 * data.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import caltelin.CalteLinItemDecoration
import app.caltelin.CalteLinItemWrapper
import route.payPromotionWebRoute
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.util.findViewByView

class CalteLinListView(
    val mContext: Context,
    mAttr: AttributeSet?,
) : LinearLayout(mContext, mAttr) {

    /**
     * Property initializers and the init block run in source order, so this inflation happens
     * before init reads the recycler.
     */
    private val calteLinListRecyclerLazy =
        findViewByView<View>(
            IdRes2.checkout_bank_payment_promotion_recycler_view,
            View.inflate(mContext, LayoutIds.shoppingcart_checkout_pay_promotion_list_layout, this)
        )

    private val calteLinListRecycler: RecyclerView
        get() = calteLinListRecyclerLazy.value as RecyclerView

    val adapter: CalteLinAdapter =
        CalteLinAdapter(
            object : CalteLinAdapter.PromotionUrlClickListener {
                override fun onUrlClicked(url: String) {
                    payPromotionWebRoute(url, true).navigate(mContext, null)
                }
            }
        )

    init {
        this.orientation = VERTICAL

        calteLinListRecycler.adapter = adapter
        calteLinListRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Added once, at construction; adding a decoration again would stack a second one.
        calteLinListRecycler.addItemDecoration(CalteLinItemDecoration(context))
    }

    fun setupPromotionImageList(promotionImageList: List<CalteLinItemWrapper>) {
        val limitSize = 20
        // At most 20 items are shown: a list of 25 submits indices 0 to 19, while a list of 20 or
        // fewer is submitted whole.
        if (promotionImageList.size > limitSize) {
            adapter.submitList(promotionImageList.subList(0, limitSize))
        } else {
            adapter.submitList(promotionImageList)
        }
    }
}
