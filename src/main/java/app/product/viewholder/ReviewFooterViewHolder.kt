/*
 * Holder for the review footer row. Each bind replaces the row's click listener with one for the
 * new product id.
 */
package app.product.viewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import app.product.model.ProductIdModel
import app.resource.ViewIds

class ReviewFooterViewHolder(
    itemView: View,
) : ItemViewHolder<ProductIdModel>(itemView) {
    val context = itemView.context
    /**
     * Construction fails if the layout has no footer text view.
     */
    val footerText = itemView.findViewById<TextView>(ViewIds.product_review_footer_text)!!

    override fun bind(element: ProductIdModel) {
        itemView.setOnClickListener(ReviewClickListener(this, element))
    }
}
