/*
 * Connects a list row to the card view inside it. The setters store the two owners, bind records a
 * position from the item's product id, and resume hands all three to the card.
 */
package app.product.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.ItemViewHolder
import app.product.model.RelatedSalePageItem
import app.productcards.CardLifecycleBinder

class LifecycleViewHolder(itemView: View) : ItemViewHolder<RelatedSalePageItem>(itemView), LifecycleHolder {
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var position = 0
    override fun pause() {
        (itemView as? CardLifecycleBinder)?.unbind()
    }

    /**
     * The card is bound only when both owners are set, and pause unbinds it. A row whose view is
     * not a CardLifecycleBinder ignores both calls.
     */
    override fun resume() {
        (viewModelStoreOwner to lifecycleOwner)
            .takeIf { it.first != null && it.second != null }
            ?.also {
                (itemView as? CardLifecycleBinder)?.bind(it.first!!, it.second!!, position)
            }
    }

    override fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun bind(element: RelatedSalePageItem) {
        position = element.productId
    }
}
