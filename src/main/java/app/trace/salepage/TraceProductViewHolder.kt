/*
 * Binds one trace product card row. The card view is found and styled once per holder and exposed
 * through ProductCardListProvider. Each bind wires a click that reports the item and a position
 * value.
 */
package app.trace.salepage

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.resource.ViewIds
import app.theme.ViewHelper
import com.torlanix.productcard.view.ProductCardListView
import com.torlanix.trace.TraceItemClickListener
import favorite.FavoriteData

internal class TraceProductViewHolder(
    itemView: View,
    onItemClick: TraceItemClickListener,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : ProductCardViewHolder(itemView), ProductCardListProvider {

    internal val onItemClick: (FavoriteData, Int) -> Unit = onItemClick
    private var itemPosition: Int = 0
    private val productCardView: ProductCardListView = itemView.requireViewById(ViewIds.trace_product_card)

    init {
        ViewHelper.applyProductCardStyle(productCardView)
    }

    override fun getProductCardListView(): ProductCardListView {
        return productCardView
    }

    override fun bind(traceItem: FavoriteData) {
        // itemPosition holds the sale page id, not the adapter position, and a missing id becomes
        // 0.
        itemPosition = traceItem.salePageId ?: 0
        // The listener is replaced on each bind, so a recycled holder reports only its latest
        // item.
        productCardView.setOnClickListener {
            onItemClick(traceItem, itemPosition)
        }
    }
}
