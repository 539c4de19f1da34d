/*
 * Maps the promotion page's PromoteDetailItem list onto four view kinds. Both header items share
 * one header view, picked by whether promotionDetail is a free-gift promotion. Section titles
 * become plain TextViews, and left and right product items become PromoteItemView cells. Callers
 * set items, promotionDetail and onItemClickListener directly; the adapter never notifies itself
 * of changes.
 */
package com.torlanix.module.promotion.ui.v1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.event.PromotePageV2Tracking
import app.promotion4.PromoteItemView
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.salepage.SalePageShort
import app.helper.PromotionTypeChecker
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader

/**
 * The promotion page's rows (PromoteActivityDetailFragmentV2): the promotion's header (PromotionDetailHeader, or for a
 * free-gift promotion PromotionDetailFreeGiftHeader with its gifts), section
 * titles, and its products two to a row (PromoteItemView cells, which take [onItemClickListener] for the page's fragment).
 */
class CmsAdapter : RecyclerView.Adapter<CmsAdapter.Holder>() {
    /**
     * Rows in display order; after replacing or changing the list the caller must notify the
     * adapter.
     */
    @JvmField var items: ArrayList<PromoteDetailItem> = ArrayList()
    /**
     * While null, header rows use the plain header view and bind nothing.
     */
    @JvmField var promotionDetail: PromotionDetail? = null
    @JvmField var fromShoppingCart: Boolean = false
    /**
     * Read on each bind by product cells and the free-gift header, so a new listener reaches only
     * rows bound afterwards.
     */
    @JvmField var onItemClickListener: PromoteItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** A product (or a free gift's cell) tapped on the promotion page. */
    interface PromoteItemClickListener {
        fun onItemClick(salePage: SalePageShort)
    }

    /**
     * False when the detail or its inner PromotionDetail is null; otherwise the checker decides
     * from the condition and discount types.
     */
    private val isFreeGift: Boolean
        get() = promotionDetail?.PromotionDetail?.let { PromotionTypeChecker.isFreeGiftPromotion(it.PromotionConditionType, it.PromotionConditionDiscountType) } == true

    override fun getItemCount(): Int = items.size

    /**
     * Ids are positions, so an id follows the slot, not the item in it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Example: for a free-gift promotion, both ConditionHeader and ProductHeader give
     * FREE_GIFT_HEADER (3); any Left or Right sale page item falls to SALE_PAGE (2).
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PromoteDetailItem.ConditionHeader, is PromoteDetailItem.ProductHeader -> if (isFreeGift) FREE_GIFT_HEADER else HEADER
        is PromoteDetailItem.SectionTitle -> TITLE
        else -> SALE_PAGE
    }

    /**
     * Every view gets full-width, wrap-content params; product cells get the promotion page's
     * add-to-cart tracking once, at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        when (viewType) {
            HEADER -> PromotionDetailHeader(parent.context, null)
            FREE_GIFT_HEADER -> PromotionDetailFreeGiftHeader(parent.context, null)
            TITLE -> TextView(parent.context)
            else -> PromoteItemView(parent.context).apply { setAddShoppingCartBtnMode(PromotePageV2Tracking()) }
        }.apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is PromoteDetailItem.ConditionHeader, is PromoteDetailItem.ProductHeader -> promotionDetail?.let {
                // The bind is chosen by the header view's class; the free-gift header takes the
                // current listener first, so its gift cells report taps.
                when (val header = holder.itemView) {
                    is PromotionDetailFreeGiftHeader -> header.apply { setOnPromoteItemClickListener(onItemClickListener) }.bindPromotionDetail(it)
                    is PromotionDetailHeader -> header.bindPromotionDetail(it)
                }
            }
            is PromoteDetailItem.SectionTitle -> (holder.itemView as TextView).text = item.title
            is PromoteDetailItem.LeftSalePageItem -> bindSalePage(holder.itemView as PromoteItemView, item.salePage, item.isCartMode)
            is PromoteDetailItem.RightSalePageItem -> bindSalePage(holder.itemView as PromoteItemView, item.salePage, item.isCartMode)
        }
    }

    /** A product's cell (PromoteItemView): its picture, title, price and add-to-cart button; the must-buy line in cart mode. */
    private fun bindSalePage(cell: PromoteItemView, salePage: SalePageShort, isCartMode: Boolean) {
        cell.addShoppingCartListener = onItemClickListener
        // Both branches matter: a recycled cell may still show the line from its previous product.
        if (isCartMode) cell.showMustBuyLine() else cell.hideMustBuyLine()
        cell.setData(salePage)
    }

    /**
     * buildSalePageItems alternates by index, so three products give left, right, left; a null
     * list gives no rows. buildCategoryItems puts each category's title before its products, which
     * are never in cart mode.
     */
    companion object {
        private const val HEADER = 0
        private const val TITLE = 1
        private const val SALE_PAGE = 2
        private const val FREE_GIFT_HEADER = 3

        /** Products two to a row: even positions on the left, odd on the right. */
        @JvmStatic
        fun buildSalePageItems(salePages: List<SalePageShort>?, isCartMode: Boolean): List<PromoteDetailItem> =
            salePages.orEmpty().mapIndexed { i, salePage ->
                if (i % 2 == 0) PromoteDetailItem.LeftSalePageItem(salePage, isCartMode) else PromoteDetailItem.RightSalePageItem(salePage, isCartMode)
            }

        /** Each category's name, then its products. */
        @JvmStatic
        fun buildCategoryItems(categories: List<PromotionDetail.ShopCategory>?): List<PromoteDetailItem> =
            categories.orEmpty().flatMap { listOf(PromoteDetailItem.SectionTitle(it.Name)) + buildSalePageItems(it.TelreMex, false) }
    }
}
