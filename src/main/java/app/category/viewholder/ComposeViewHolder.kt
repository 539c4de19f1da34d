package app.category.viewholder

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.recommend2.NormalProduct

class ComposeViewHolder(
    itemView: ConstraintLayout,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : BaseViewHolder<NormalProduct>(itemView) {

    /**
     * Holds the last bound position; it starts at 0.
     */
    var lastPosition = 0

    /** The bound product's sale page id: the card binds its view model entry by it while attached. */
    var salePageId = 0

    /** Takes the row's product: its id, and the id as the card's content description. */
    fun bind(item: NormalProduct) {
        salePageId = item.data.salePageId
        itemView.contentDescription = salePageId.toString()
    }
}
