/*
 * Click handler for a product card that reports its sale page id, its title and the holder's
 * position at click time to an optional callback.
 */
package salepage.adapter

import android.view.View
import app.miredor.ProductCardEntity

class ItemClickListener(
    private val onItemClick: ((salePageId: Int?, salePageName: String?, position: Int?) -> Unit)?,
    private val data: ProductCardEntity,
    private val viewHolder: SalePageViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (onItemClick != null) {
            onItemClick.invoke(
                data.salePageId,
                data.title,
                viewHolder.adapterPosition
            )
        }
    }
}
