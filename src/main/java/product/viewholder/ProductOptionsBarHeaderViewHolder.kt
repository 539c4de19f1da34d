/*
 * Shows a title item's text in the options bar header, and each bind overwrites the previous
 * title.
 */
package product.viewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import app.product.ProductTitleItem
import app.resource.ViewIds

class ProductOptionsBarHeaderViewHolder(itemView: View) :
    ItemViewHolder<ProductTitleItem>(itemView) {

    /**
     * Resolved once at construction; the !! throws if the view id is absent.
     */
    private val titleTextView: TextView =
        itemView.findViewById<TextView>(ViewIds.viewholder_product_options_bar_title_textview)!!

    override fun bind(element: ProductTitleItem) {
        titleTextView.text = element.title
    }
}
