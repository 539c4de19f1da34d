/*
 * Binds a product card item into a ProductCardContainer. It sets an accessibility description from
 * the product's code and routes taps through MultiTypeClickListener type 0 to productCallback. It
 * hides the card contents when there is no product and applies spacing with a final argument of 2.
 * onAttached and onDetached pass the adapter's attach state to the grid view; attaching is skipped
 * unless both owners are non-null.
 */
package app.cms.viewholder

import android.view.View
import app.bundle.ProductCardContainer
import app.cms.view.CmsAdapter
import app.membercard.SpacingLayout
import app.navigation.AccessibilityHelper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cms.item.CmsProductCardItem

class CmsProductAHolder(
    itemView: ProductCardContainer,
    mOnCmsProductClickListener: CmsAdapter.CmsProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : BindableViewHolder<Any>(itemView), ProductCardLifecycleCallback {
    /**
     * MultiTypeClickListener type 0 calls this with the tapped item.
     */
    val productCallback = mOnCmsProductClickListener

    override fun onDetached() {
        (itemView as? ProductCardContainer)?.productCardGridView?.onViewDetached()
    }

    /**
     * Passes adapterPosition along, so it reads the holder's position at attach time.
     */
    override fun onAttached() {
        (viewModelStoreOwner ?: return)
        (lifecycleOwner ?: return)
        (itemView as? ProductCardContainer)?.productCardGridView?.onViewAttached(
            viewModelStoreOwner,
            lifecycleOwner,
            adapterPosition
        )
    }

    override fun bind(item: Any) {
        val cmsProductCardItem = item as CmsProductCardItem
        val product = cmsProductCardItem.product
        // A "Hidden" product is described by its salePageCode and any other by its salePageId; a
        // null product gives null.
        val skuId = if ("Hidden" == product?.statusDef) product?.salePageCode else product?.salePageId?.toString()
        skuId.apply { AccessibilityHelper.setProductContentDescription(itemView, skuId) }
        // INVISIBLE keeps the card's slot in the grid when the product is null.
        itemView.setOnClickListener(MultiTypeClickListener(0, this, cmsProductCardItem))
        (itemView as? ProductCardContainer)?.productCardVisibility = if (product == null) View.INVISIBLE else View.VISIBLE
        SpacingLayout.applySpacing(
            itemView,
            cmsProductCardItem.spaceInfo,
            cmsProductCardItem.sortIndex,
            cmsProductCardItem.spanCount,
            cmsProductCardItem.title.isTurnOn,
            2
        )
    }
}
