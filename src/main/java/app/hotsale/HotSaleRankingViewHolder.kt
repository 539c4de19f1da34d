/*
 * Holds the views of one ranking row, each found under itemView by id, along with the click
 * callback and owners that the adapter passes in. The adapter reads these in its bind, click and
 * attach handlers.
 */
package app.hotsale

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.findViewByView
import com.torlanix.productcard.view.ProductCardListView

class HotSaleRankingViewHolder(
    itemView: View,
    val onItemClick: ((Int) -> Unit)?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(itemView) {
    val productCard = findViewByView<ProductCardListView>(
        R.id.hot_sale_ranking_product_card, itemView
    )
    val rankText = findViewByView<TextView>(R.id.hot_sale_item_ranking_text, itemView)
    val rankImage = findViewByView<ImageView>(R.id.hot_sale_rank_img, itemView)

    /**
     * Set by onBindViewHolder to the item's salePageId, and 0 until the first bind.
     */
    var rank = 0

    companion object {
        const val VIEW_TYPE = 0
    }

}
