package com.torlanix.product.firstscreen.viewholder

import android.text.TextPaint
import android.text.style.CharacterStyle
import app.resources.ColorRes2
import product.viewholder.ProductBrandTagViewHolder

/**
 * The divider between two brand names of the product page's brand-tag row: drawn in a light grey
 * (the decompiled name of the row's divider span).
 */
class `ProductBrandTagViewHolder$addDivider$1`(private val holder: ProductBrandTagViewHolder) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.color = holder.itemView.context.getColor(ColorRes2.cms_color_black_20)
    }
}
