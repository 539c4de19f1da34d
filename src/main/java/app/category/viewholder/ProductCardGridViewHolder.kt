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
}
