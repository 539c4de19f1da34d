/*
 * Forwards the bound item's salePageId to the holder's onItemClick callback, and does nothing when
 * that callback is null.
 */
package app.hotsale

import android.view.View
import app.miredor.ProductCardEntity

internal class RankingItemClickListener(
    private val viewHolder: HotSaleRankingViewHolder,
    private val item: ProductCardEntity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        viewHolder.onItemClick?.invoke(item.salePageId)
    }
}
