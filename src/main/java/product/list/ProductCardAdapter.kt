/*
 * Creates view holders for applicable activity items through the type adapter and wires callbacks
 * into them at creation. Product page holders get the click, page-selection, image and page-change
 * listeners, and recommendation holders get the view model owner. A bind whose first payload is an
 * Int also moves a product page holder's image pager to that page.
 */
package product.list

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.adapter.ItemViewHolder
import app.imagepager.ImagePagerAdapter
import com.torlanix.product.ApplicableActivityItem
import com.torlanix.product.MultiTypeAdapter
import product.viewholder.ProductPageViewHolder
import product.viewholder.ProductRecommendViewHolder

class ProductCardAdapter : MultiTypeAdapter<ApplicableActivityItem>() {

    /**
     * Set these before holders are created, because each holder copies the current values only
     * once, when it is made.
     */
    internal var headerCallbacks: ImagePagerAdapter.ItemClickCallback? = null
    var priceCallbacks: ProductPageViewHolder.ImageListener? = null
    var addToCartCallbacks: ProductPageViewHolder.PageSelectionListener? = null

    var onPositionSelected: ((Int) -> Unit)? = null
    var viewModelOwner: ViewModelStoreOwner? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder<ApplicableActivityItem> {
        val holder = typeAdapter.onCreateViewHolder(parent, viewType)
        if (holder is ProductPageViewHolder) {
            // Go by type, not by name: addToCartCallbacks feeds pageSelectionListener and
            // priceCallbacks feeds imageListener.
            holder.adapterListener = headerCallbacks
            holder.pageSelectionListener = addToCartCallbacks
            holder.imageListener = priceCallbacks
            holder.pageChangeCallback = onPositionSelected
        }
        if (holder is ProductRecommendViewHolder) {
            holder.viewModelStoreOwner = viewModelOwner
        }

        @Suppress("UNCHECKED_CAST")
        return holder as ItemViewHolder<ApplicableActivityItem>
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder<ApplicableActivityItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, the super class does the whole bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is inspected, and the full list still goes to the super call.
            val payload = payloads[0]
            // An Int payload moves the product image pager to that page.
            if (holder is ProductPageViewHolder && payload is Int) {
                holder.binding.viewPager.currentItem = payload
                // The holder's page-change listener is called directly with the same index after
                // the pager moves.
                holder.pageChangeListener.onPageSelected(payload)
            }
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
