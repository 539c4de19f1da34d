/*
 * Click listener shared by two lists: kind 0 passes the bound card item to a CardViewHolder's
 * click callback, and any other kind passes the product's sale page id to a hot-sale holder's item
 * callback.
 */
package obrevel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hotsale.HotSaleRankingViewHolder as HotSaleViewHolder
import app.miredor.ProductCardEntity

// Shared click listener; kind selects which holder type and action apply.
class ItemClickListener(
    val holder: RecyclerView.ViewHolder,
    val data: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (holder as CardViewHolder).clickListener?.invoke(data as ObreVelItemWrapper)
            else -> (holder as HotSaleViewHolder).onItemClick?.invoke((data as ProductCardEntity).salePageId)
        }
    }
}
