/*
 * Adapts a list of ListItem entries for a RecyclerView. Each entry reports its own view type, that
 * type picks the holder class built in onCreateViewHolder, and binding hands the entry at that
 * position to its holder. The list must be given with setData before the RecyclerView asks for a
 * count, since mList is lateinit. The listener is passed to the filter-header and sale-page
 * holders when they are created, so it should be assigned before any holder is made.
 */
package com.torlanix.module.promotion.ui.v3.telremex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.categorytree.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.SalePage
import app.cart.item.ListItem
import app.cart.item.SalePageItem
import promote.PromoteSalePageView
import promotion.R
import app.theme.DimensionUtils
import cyletia.BindableViewHolder
import cyletia.EmptyViewHolder
import cyletia.FooterViewHolder
import cyletia.HeaderViewHolder
import cyletia.LoadingViewHolder
import cyletia.PromotionFilterViewHolder
import cyletia.SalePageViewHolder
import common.R as CommonR

class TelreMexAdapter : RecyclerView.Adapter<BindableViewHolder<*>>() {

    var listener: TelreMexListener? = null
    /**
     * Holds the caller's list by reference, not a copy, so the caller's later changes show up
     * after a notify call; reading it before setData throws.
     */
    private lateinit var mList: List<ListItem<*>>

    fun setData(data: List<ListItem<*>>) {
        mList = data
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].getViewType()
    }

    override fun onBindViewHolder(holder: BindableViewHolder<*>, position: Int) {
        // The cast is unchecked; it relies on each holder made for an item's view type accepting
        // that item.
        @Suppress("UNCHECKED_CAST")
        (holder as BindableViewHolder<ListItem<*>>).bind(position, mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 1, 2, 4, 5 and 6, such as 3, falls through to EmptyViewHolder.
        return when (viewType) {
            1 -> PromotionFilterViewHolder(
                inflater.inflate(R.layout.promotedetail_sale_page_head_layout, parent, false), listener
            )
            2 -> SalePageViewHolder(PromoteSalePageView(parent.context), listener)
            4 -> HeaderViewHolder(
                inflater.inflate(CommonR.layout.currency_price_disclaimer_layout, parent, false)
                    .also {
                        // Converts 10 dp to pixels with the device's display metrics for padding
                        // on all four sides, e.g. 20 px at a density of 2.
                        val padding = DimensionUtils.dpToPx(10f, parent.context.resources.displayMetrics)
                        it.setPadding(padding, padding, padding, padding)
                    }
            )
            5 -> LoadingViewHolder(
                inflater.inflate(R.layout.promote_sale_page_wording_layout, parent, false)
            )
            6 -> FooterViewHolder(
                inflater.inflate(R.layout.promote_empty_view_layout, parent, false)
            )
            else -> EmptyViewHolder(
                inflater.inflate(R.layout.unknown_promotion_discount_list_item, parent, false)
            )
        }
    }

    /**
     * Callbacks handed to the filter-header and sale-page holders for their taps.
     */
    interface TelreMexListener {
        fun onSalePageCategoryClick(item: CategoryTreeItem)
        fun onSalePageClick(item: SalePage)
        fun onSalePageItemClick(item: SalePageItem, columnNumber: Int)
    }
}
