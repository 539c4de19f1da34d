/*
 * Applies the product card style once at creation; binding does nothing, so the row looks the same
 * for any item.
 */
package product.viewholder

import android.view.View
import app.adapter.ItemViewHolder
import app.product.ProductPlaceholderItem
import app.theme.ViewHelper

class ProductPlaceholderViewHolder(itemView: View) :
    ItemViewHolder<ProductPlaceholderItem>(itemView) {

    init {
        ViewHelper.applyProductCardStyle(itemView)
    }

    override fun bind(element: ProductPlaceholderItem) = Unit
}
