/*
 * Binds a product card grid item into a ProductCardContainer and connects the card's grid view to
 * attach and detach events through ProductCardLifecycleCallback. bind sets the accessibility
 * description, a ProductClickListener, the card's visibility and its spacing. onAttached and
 * onDetached then hand the owners to productCardGridView or release them.
 */
package app.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.bundle.ProductCardContainer
import app.cms.view.CmsAdapter
import app.membercard.SpacingLayout
import app.navigation.AccessibilityHelper
import cms.item.CmsProductCardGridItem

class CmsProductViewHolder(
    itemView: ProductCardContainer,
    val clickListener: CmsAdapter.CmsProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : BindableViewHolder<Any>(itemView), ProductCardLifecycleCallback {
    override fun bind(item: Any) {
        val cmsProductCardGridItem = item as CmsProductCardGridItem
        val productId = cmsProductCardGridItem.product

        // Hidden products are described by salePageCode and all others by salePageId as a string;
        // a null product gives a null description.
        val cdId: String? = when (productId?.statusDef == "Hidden") {
            true -> productId?.salePageCode
            else -> productId?.salePageId?.toString()
        }
        AccessibilityHelper.setProductContentDescription(itemView, cdId)

        itemView.setOnClickListener(ProductClickListener(this, cmsProductCardGridItem))
        if (itemView is ProductCardContainer) {
            (itemView as ProductCardContainer).productCardVisibility = if (productId != null) View.VISIBLE else View.INVISIBLE
        }
        SpacingLayout.applySpacing(
            itemView,
            cmsProductCardGridItem.spaceInfo,
            cmsProductCardGridItem.sortIndex,
            cmsProductCardGridItem.spanCount,
            cmsProductCardGridItem.title.isTurnOn,
            2
        )
    }

    override fun onAttached() {
        val vmStoreOwner = viewModelStoreOwner
        // When either owner is null, nothing is passed to the grid view on attach.
        if (vmStoreOwner != null && lifecycleOwner != null) {
            val container = itemView as? ProductCardContainer
            // The holder's current adapter position is the value passed as the third argument.
            val productId = adapterPosition
            container?.productCardGridView?.onViewAttached(vmStoreOwner, lifecycleOwner, productId)
        }
    }

    override fun onDetached() {
        itemView.let { view ->
            (view as? ProductCardContainer)?.let { container ->
                container.productCardGridView?.onViewDetached()
            }
        }
    }

}
