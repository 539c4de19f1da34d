/*
 * A RecyclerView adapter that shows each CmsProduct in a ProductCardView built for cmsType. Each
 * ProductCardViewHolder is bound with its item and the shared onItemClick callback.
 */
package productcard2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cms.view.PageType
import com.torlanix.data.model.cms.model.data.CmsProduct

class ProductCardAdapter() : RecyclerView.Adapter<ProductCardViewHolder>() {

    var products: List<CmsProduct> = listOf()
    var onItemClick: ((CmsProduct) -> Unit)? = null
    /**
     * This is read only when a holder is created, so changing it affects only cards created
     * afterwards.
     */
    var cmsType: PageType = PageType.MainPage

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        val item = products[position]
        // The callback is read at bind time, so a new onItemClick reaches a card only when that
        // card is rebound.
        val onItemClickAction = onItemClick
        holder.bind(item, onItemClickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        return ProductCardViewHolder(
            ProductCardView(parent.context, cmsType)
        )
    }
}
