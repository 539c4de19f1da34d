package com.torlanix.module.promotion.ui.v1

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.promotion.PromotionDetail
import com.torlanix.data.model.salepage.SalePageShort
import app.helper.PromotionTypeChecker
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader
import v4.PriceFormatter

/**
 * The promotion page's rows (PromoteActivityDetailFragmentV2): the promotion's header (PromotionDetailHeader, or for a
 * free-gift promotion PromotionDetailFreeGiftHeader with its gifts), section
 * titles, and its products two to a row, each with its title and price; a product's tap goes to [onItemClickListener].
 */
class CmsAdapter : RecyclerView.Adapter<CmsAdapter.Holder>() {
    @JvmField var items: ArrayList<PromoteDetailItem> = ArrayList()
    @JvmField var promotionDetail: PromotionDetail? = null
    @JvmField var fromShoppingCart: Boolean = false
    @JvmField var onItemClickListener: PromoteItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** A product (or a free gift's cell) tapped on the promotion page. */
    interface PromoteItemClickListener {
        fun onItemClick(salePage: SalePageShort)
    }

    private val isFreeGift: Boolean
        get() = promotionDetail?.PromotionDetail?.let { PromotionTypeChecker.isFreeGiftPromotion(it.PromotionConditionType, it.PromotionConditionDiscountType) } == true

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PromoteDetailItem.ConditionHeader, is PromoteDetailItem.ProductHeader -> if (isFreeGift) FREE_GIFT_HEADER else HEADER
        is PromoteDetailItem.SectionTitle -> TITLE
        else -> SALE_PAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        when (viewType) {
            HEADER -> PromotionDetailHeader(parent.context, null)
            FREE_GIFT_HEADER -> PromotionDetailFreeGiftHeader(parent.context, null)
            TITLE -> TextView(parent.context)
            else -> LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context))
                addView(TextView(context))
            }
        }.apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is PromoteDetailItem.ConditionHeader, is PromoteDetailItem.ProductHeader -> promotionDetail?.let {
                when (val header = holder.itemView) {
                    is PromotionDetailFreeGiftHeader -> header.apply { setOnPromoteItemClickListener(onItemClickListener) }.bindPromotionDetail(it)
                    is PromotionDetailHeader -> header.bindPromotionDetail(it)
                }
            }
            is PromoteDetailItem.SectionTitle -> (holder.itemView as TextView).text = item.title
            is PromoteDetailItem.LeftSalePageItem -> bindSalePage(holder.itemView as LinearLayout, item.salePage)
            is PromoteDetailItem.RightSalePageItem -> bindSalePage(holder.itemView as LinearLayout, item.salePage)
        }
    }

    private fun bindSalePage(row: LinearLayout, salePage: SalePageShort) {
        (row.getChildAt(0) as TextView).text = salePage.Title
        (row.getChildAt(1) as TextView).text = salePage.Price?.let { PriceFormatter.format(it).apply { showSymbol = true }.toString() }
        row.setOnClickListener { onItemClickListener?.onItemClick(salePage) }
    }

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
