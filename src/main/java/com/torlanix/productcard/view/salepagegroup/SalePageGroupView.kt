package com.torlanix.productcard.view.salepagegroup

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A product's sale page group (the other sale pages of the same product, e.g. its colours) on a
 * product card or the product page (ProductDetailBinding.salePageGroup): a tap on a group item
 * reports that item's sale page id to [mItemClickCallback] (app.lanbetro.SalePageClickListener's
 * group kind), which the card sets through [setOnGroupItemClickListener] to load that item
 * (product.card2.ProductCardViewHolder: GetProductGroupItemJob). The item rows are added by the
 * screens that bind a group; none in the build does yet.
 */
class SalePageGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var mItemClickCallback: ((Int) -> Unit)? = null

    fun setOnGroupItemClickListener(listener: (Int) -> Unit) {
        mItemClickCallback = listener
    }
}
