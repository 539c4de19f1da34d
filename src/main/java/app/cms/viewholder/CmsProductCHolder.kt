/*
 * Binds a product list item into a ProductCardContainer, much like the grid holder but with a list
 * layout. Taps go through ActionClickListener type 0. Each bind rearranges the card's constraints
 * so the price ends at the parent's end and the favourite and add-to-cart buttons sit below the
 * price. Spacing is applied with a final argument of 3. Attach and detach are passed to the grid
 * view, and attaching needs both owners to be non-null.
 */
package app.cms.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.bundle.ProductCardContainer
import app.cms.view.CmsAdapter
import app.membercard.SpacingLayout
import app.navigation.AccessibilityHelper
import app.resource.ViewIds
import cms.item.CmsProductCardListItem

class CmsProductCHolder(
    itemView: ProductCardContainer,
    mOnCmsProductClickListener: CmsAdapter.CmsProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : BindableViewHolder<Any>(itemView), ProductCardLifecycleCallback {
    override fun onDetached() {
        (itemView as? ProductCardContainer)?.productCardGridView?.onViewDetached()
    }

    override fun onAttached() {
        (viewModelStoreOwner ?: return)
        (lifecycleOwner ?: return)
        (itemView as? ProductCardContainer)?.productCardGridView?.onViewAttached(viewModelStoreOwner, lifecycleOwner, adapterPosition)
    }

    /**
     * Handed to listeners through this holder so taps reach the adapter's product callback.
     */
    val productCallback = mOnCmsProductClickListener

    override fun bind(item: Any) {
        val cmsProductCardListItem = item as CmsProductCardListItem
        val product = cmsProductCardListItem.product
        // "Hidden" products use salePageCode, others salePageId as a string; null when the product
        // is null.
        val skuId: String? = if ("Hidden" == product?.statusDef) {
            product?.salePageCode
        } else {
            product?.salePageId?.toString()
        }

        skuId.let { AccessibilityHelper.setProductContentDescription(itemView, it) }

        itemView.setOnClickListener(ActionClickListener(0, this, cmsProductCardListItem))

        (itemView as? ProductCardContainer)?.productCardVisibility = if (product == null) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        (itemView as? ProductCardContainer)?.let { productCardContainer ->
            val constraintSet = ConstraintSet()
            val productCard = productCardContainer.productCardGridView

            // The set starts from the card's current constraints, and nothing changes on screen
            // until applyTo. The same edits are repeated on each bind of a reused card.
            constraintSet.clone(productCard)
            // Clearing the old TOP and END anchors before connecting leaves each edge tied to the
            // price only.
            constraintSet.clear(ViewIds.product_card_fav_button, ConstraintSet.TOP)
            constraintSet.clear(ViewIds.product_card_add_to_shopping_cart, ConstraintSet.TOP)
            constraintSet.clear(ViewIds.product_card_price2, ConstraintSet.END)
            constraintSet.connect(ViewIds.product_card_price2, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(
                ViewIds.product_card_fav_button,
                ConstraintSet.TOP,
                ViewIds.product_card_price2,
                ConstraintSet.BOTTOM
            )

            constraintSet.connect(
                ViewIds.product_card_add_to_shopping_cart,
                ConstraintSet.TOP,
                ViewIds.product_card_price2,
                ConstraintSet.BOTTOM
            )
            constraintSet.applyTo(productCard)
        }

        // Spacing runs after the layout changes and uses the item's own index and span count.
        SpacingLayout.applySpacing(
            itemView,
            cmsProductCardListItem.spaceInfo,
            cmsProductCardListItem.sortIndex,
            cmsProductCardListItem.spanCount,
            cmsProductCardListItem.title.isTurnOn,
            3
        )
    }
}
