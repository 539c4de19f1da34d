package com.torlanix.module.shoppingcart.ui.daldenex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checksale.EmptyViewHolder
import app.checksale.FreezerViewHolder
import app.checksale.GiftCouponViewHolder
import app.checksale.MiddleMarginViewHolder
import app.checksale.RefrigeratorViewHolder
import app.checksale.SalePageViewHolder
import app.checksale.SpaceViewHolder
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.ViewIds
import android.widget.TextView
import app.cart.promotion.model.MatchedFreeGiftItem
import app.cart.promotion.model.PromotionWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import daldenex.SalePageItemViewHolder
import daldenex.SalePageSingleViewHolder
import promotion.item.CyleTia
import session.SalePageCounts
import session.SalePageWrapper2

/**
 * The cart page's list adapter: the rows the cart list builder (CartItemListBuilder) hands the page
 * through DaldeNexView.showSoldOutList, each drawn by the holder of its row type (a row's type is
 * SalePageCounts.maxQuantity): a cart line (3; 25 a line short of points, 27 a line with no
 * delivery period) as a [SalePageItemView], the refrigerated (1) and frozen (2) headers, a shipping
 * hint (8), the coupon block (9: the coupons the cart uses, its tap to the coupon picker), the spacers (15, 16), a gift coupon line (23; 26 one the picked shipping type does not
 * deliver), a promotion (12 matched, 14 not, 21 a promotion engine's), the summary (13), a free-gift promotion the cart meets (41, its
 * tap to the gift picker), one it does not meet yet (42, its tap to its promotion page); a row type with no holder in the tree yet draws nothing.
 */
class DaldeNexAdapter(
    private val listener: SalePageItemListener,
    private val shippingListener: CartPageView.SalePageItemListener,
    private val couponListener: com.torlanix.module.shoppingcart.ui.daldenex.listener.SalePageItemListener,
) : RecyclerView.Adapter<ShoppingCartItemDecorator<SalePageCounts>>() {

    /** The rows shown, in list order. */
    var items: List<SalePageCounts> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].maxQuantity

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartItemDecorator<SalePageCounts> {
        val inflater = LayoutInflater.from(parent.context)
        fun inflate(layout: Int): View = inflater.inflate(layout, parent, false)
        val holder: ShoppingCartItemDecorator<*> = when (viewType) {
            1 -> RefrigeratorViewHolder(inflate(LayoutIds.shoppingcart_temperature_layout))
            2 -> FreezerViewHolder(inflate(LayoutIds.shoppingcart_temperature_layout))
            3 -> LineViewHolder(inflate(LayoutIds.shoppingcart_salepage_view), listener)
            8 -> SalePageViewHolder(inflate(LayoutIds.salepage_shipping_hint), shippingListener)
            9 -> checksale.couponblock.CouponBlockViewHolder(inflate(LayoutIds.shoppingcart_coupon_block), couponListener)
            12, 14, 21 -> promotionRow(inflate(LayoutIds.shoppingcart_promotion))
            13 -> app.checksale.ShoppingCartSummaryViewHolder(inflate(LayoutIds.check_salepage_summary))
            23 -> GiftCouponViewHolder(inflate(LayoutIds.shoppingcart_salepage_giftcouponitem_layout), listener)
            26 -> daldenex.GiftCouponViewHolder(inflate(LayoutIds.shoppingcart_salepage_giftcouponitem_layout), listener)
            15 -> SpaceViewHolder(View(parent.context))
            16 -> MiddleMarginViewHolder(View(parent.context))
            25 -> SalePageSingleViewHolder(inflate(LayoutIds.shoppingcart_salepage_view), listener)
            41 -> GiftPromotionViewHolder(inflate(LayoutIds.shoppingcart_gift_promotion_matched), listener)
            42 -> UnmatchedGiftPromotionViewHolder(inflate(LayoutIds.shoppingcart_gift_promotion_non_matched), listener)
            27 -> SalePageItemViewHolder(inflate(LayoutIds.shoppingcart_salepage_view), listener)
            else -> EmptyViewHolder(View(parent.context))
        }
        return holder as ShoppingCartItemDecorator<SalePageCounts>
    }

    override fun onBindViewHolder(holder: ShoppingCartItemDecorator<SalePageCounts>, position: Int) {
        holder.bind(items[position])
    }

    /** A promotion's row (12 a promotion the cart's rows match, 14 one they don't, 21 a promotion engine's), its taps to [listener]. */
    private fun promotionRow(view: View): CyleTia = CyleTia(view).apply {
        promotionPresenter = listener
        promotionTypeText = view.findViewById(ViewIds.shoppingcart_promotion_type_text)
        conditionText = view.findViewById(ViewIds.shoppingcart_promotion_condition_text)
        titleText = view.findViewById(ViewIds.shoppingcart_promotion_title_text)
        discountText = view.findViewById(ViewIds.shoppingcart_promotion_discount_text)
        discountAltText = view.findViewById(ViewIds.shoppingcart_promotion_discount_alt_text)
        detailView = view.findViewById(ViewIds.shoppingcart_promotion_detail_text)
        incompatibleView = view.findViewById(ViewIds.shoppingcart_promotion_incompatible_text)
        couponGroup = view.findViewById(ViewIds.shoppingcart_promotion_coupon_group)
        arrowImage = view.findViewById(ViewIds.shoppingcart_promotion_arrow)
    }

    /** A cart line of the shop's groups (row type 3). */
    class LineViewHolder(view: View, private val listener: SalePageItemListener) : ItemViewHolder(view) {
        private val salePageItemView: SalePageItemView = view.findViewById(IdRes2.shoppingcart_salepage_item_view)

        override fun bind(item: SalePageCounts) {
            salePageItemView.bind(item as SalePageWrapper2, listener, 3)
        }
    }

    /** A free-gift promotion the cart meets (row type 41): its step title and title; a tap opens its gift picker. */
    class GiftPromotionViewHolder(view: View, private val listener: SalePageItemListener) : ItemViewHolder(view) {
        private val stepText: TextView = view.findViewById(shoppingcart.R.id.shoppingcart_gift_promotion_step_text)
        private val titleText: TextView = view.findViewById(shoppingcart.R.id.shoppingcart_gift_promotion_title_text)

        override fun bind(item: SalePageCounts) {
            val gift = item as MatchedFreeGiftItem
            stepText.text = gift.stepTitle
            titleText.text = gift.title
            itemView.setOnClickListener { listener.onGiftPromotionClick(gift.promotionId) }
        }
    }

    /** A free-gift promotion the cart does not meet yet (row type 42): what it still lacks and its title; a tap opens its promotion page. */
    class UnmatchedGiftPromotionViewHolder(view: View, private val listener: SalePageItemListener) : ItemViewHolder(view) {
        private val unmatchedText: TextView = view.findViewById(shoppingcart.R.id.shoppingcart_gift_promotion_unmatched_text)
        private val titleText: TextView = view.findViewById(shoppingcart.R.id.shoppingcart_gift_promotion_title_text)

        override fun bind(item: SalePageCounts) {
            val gift = item as PromotionWrapper
            unmatchedText.text = gift.unmatchedText
            titleText.text = gift.title
            itemView.setOnClickListener { listener.onPromotionClick(gift.promotionId, PromotionTypeDef.PromotionEngine.name, false) }
        }
    }

    /** A cart row bound to one SalePageCounts item. */
    abstract class ItemViewHolder(view: View) : ShoppingCartItemDecorator.BaseViewHolder<SalePageCounts>(view)

    /** The cart page's row actions (its presenter). */
    interface SalePageItemListener {
        /** A promotion row's tap: the promotion's id, its type name and whether the cart meets its condition. */
        fun onPromotionClick(promotionId: Int?, promotionType: String, isPromotionMatchCondition: Boolean)

        /** A gift coupon line's tap: its sale page. */
        fun onSalePageItemClick(salePage: TelreMex)

        /** The tap of a gift coupon line the picked shipping type does not deliver: its sale page. */
        fun onShippingSalePageItemClick(salePage: TelreMex)

        /** A matched free-gift promotion's row tap: its promotion id. */
        fun onGiftPromotionClick(promotionId: Int)

        /** A cart line's plus: its count one up, up to the line's limit (the presenter's selectItem). */
        fun onQtyPlusClick(item: SalePageWrapper2)

        /** A cart line's minus: its count one down, not under 1 (the presenter's removeItem). */
        fun onQtyMinusClick(item: SalePageWrapper2)
    }
}
