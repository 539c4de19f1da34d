/*
 * Row holder for placeholder items. Binding does nothing, so the row shows only its inflated
 * layout.
 */
package app.product.viewholder

import android.view.View
import app.adapter.ItemViewHolder
import app.product.model.PlaceholderProductModel

class PlaceholderProductViewHolder(
    itemView: View
) : ItemViewHolder<PlaceholderProductModel>(itemView) {
    override fun bind(element: PlaceholderProductModel) {
    }
}
