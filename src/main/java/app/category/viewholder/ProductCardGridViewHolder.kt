package app.category.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.miredor.ProductCardEntity
import com.torlanix.productcard.view.ProductCardGridView

class ProductCardGridViewHolder(
    itemView: ProductCardGridView,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<ProductCardEntity>(itemView) {

    /**
     * Holds the last bound position; it starts at 0 for each new holder.
     */
    var lastPosition = 0

    /** The bound product's sale page id: the card binds its view model entry by it while attached. */
    var salePageId = 0

    /** Takes the card's product: its id, and the id as the card's content description. */
    fun bind(data: ProductCardEntity) {
        salePageId = data.salePageId
        itemView.contentDescription = salePageId.toString()
    }
}
