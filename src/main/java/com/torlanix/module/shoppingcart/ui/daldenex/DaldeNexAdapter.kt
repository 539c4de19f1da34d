package com.torlanix.module.shoppingcart.ui.daldenex

import android.view.View
import session.SalePageCounts

/**
 * The cart page's list adapter (its rows are [ShoppingCartItemDecorator] holders bound to the cart's
 * SalePageCounts items). The adapter itself is not in the build yet; here are the row holder base
 * and the row listener that its promotion rows (promotion.CyleTia, promotion.item.CyleTia) use.
 */
class DaldeNexAdapter {

    /** A cart row bound to one SalePageCounts item. */
    abstract class ItemViewHolder(view: View) : ShoppingCartItemDecorator.BaseViewHolder<SalePageCounts>(view)

    /** The cart page's row actions (its presenter). */
    interface SalePageItemListener {
        /** A promotion row's tap: the promotion's id, its type name and whether the cart meets its condition. */
        fun onPromotionClick(promotionId: Int?, promotionType: String, isPromotionMatchCondition: Boolean)
    }
}
