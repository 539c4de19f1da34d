/*
 * Shows a sale page id as the options bar title, using the same title view id as the header
 * holder.
 */
package product.viewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import app.product.ProductIdItem
import app.resource.ViewIds

class ProductOptionsBarTitleViewHolder(itemView: View) :
    ItemViewHolder<ProductIdItem>(itemView) {

    private val titleTextView: TextView =
        itemView.findViewById<TextView>(ViewIds.viewholder_product_options_bar_title_textview)!!

    override fun bind(element: ProductIdItem) {
        // A null id becomes empty text, which clears any id left from an earlier bind.
        val text = element.salePageId ?: ""
        titleTextView.text = text
    }
}
