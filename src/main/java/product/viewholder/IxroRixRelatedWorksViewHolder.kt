/*
 * Shows a product's related works in an IxroRixRelatedWorksView and passes along the item's click
 * listener.
 */
package product.viewholder

import android.view.View
import app.adapter.ItemViewHolder
import app.product.ProductRelatedItems
import app.resource.ViewIds
import com.torlanix.jalrirel.ui.IxroRixRelatedWorksView

class IxroRixRelatedWorksViewHolder(itemView: View) :
    ItemViewHolder<ProductRelatedItems>(itemView) {

    /**
     * Looked up once at construction; the !! makes the holder fail at once if the layout lacks
     * this view.
     */
    private val relatedWorksView: IxroRixRelatedWorksView =
        itemView.findViewById<IxroRixRelatedWorksView>(ViewIds.product_staff_board_related_works)!!

    override fun bind(element: ProductRelatedItems) {
        // isPresale is always true here, whatever the element holds.
        relatedWorksView.bindRelatedWorks(
            relatedWorks = element.relatedWorks,
            itemClickListener = element.itemClickListener,
            isPresale = true
        )
    }
}
