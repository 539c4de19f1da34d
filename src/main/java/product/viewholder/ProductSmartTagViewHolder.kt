/*
 * Fills a SmartTagView with the item's tags, then sets its screenName to the sale page label and
 * its categoryId to the tag count as text.
 */
package product.viewholder

import android.view.View
import app.adapter.ItemViewHolder
import app.product.ProductSmartTags
import app.resource.ViewIds
import app.resources.StringIds
import com.torlanix.category.ui.SmartTagView

class ProductSmartTagViewHolder(itemView: View) : ItemViewHolder<ProductSmartTags>(itemView) {

    private val smartTagView: SmartTagView = itemView.findViewById<SmartTagView>(ViewIds.product_smart_tag)!!

    override fun bind(element: ProductSmartTags) = with(smartTagView) {
        val tags = element.tags
        // Null tags are shown as an empty list.
        setTags(
            tags.orEmpty(),
            false
        )
        val ct = itemView.context.getString(StringIds.fa_sale_page)
        val ea = element.tagCount.toString()
        screenName = ct
        categoryId = ea
    }
}
