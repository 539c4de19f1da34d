/*
 * Handles a click by switching on kind and casting target and payload to the types that kind
 * expects, so a mismatched pair throws ClassCastException only when the click happens. Kind 0
 * reports a product card click through the holder's productCallback and then opens the product.
 * Kind 1 sends a PromotionDiscountItem to one of three promotion pages. Any other kind passes the
 * wrapped sale page to a SalePageItemView's listener.
 */
package app.cms.viewholder

import android.view.View
import app.cms.view.CmsAdapter
import app.lanbetro.CyleTia
import app.navigator.AppNavigator
import app.resources.StringIds
import cms.item.CmsProductCardListItem
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import session.SalePageWrapper2

class ActionClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val h = target as CmsProductCHolder
                val productItem = payload as CmsProductCardListItem
                // The callback is cast to CmsAdapter.CmsProductClickListener to reach its adapter,
                // which supplies the context for the string resource and is the argument
                // openProduct needs.
                val cmsAdapter = (h.productCallback as CmsAdapter.CmsProductClickListener).cmsAdapter
                // A card item with a null product ignores the click.
                productItem.product?.let { cmsProduct ->
                    h.productCallback.onProductClick(
                        cmsProduct,
                        cmsAdapter.context.getString(StringIds.fa_cms_product_c)
                    )
                    CmsAdapter.openProduct(cmsAdapter, cmsProduct)
                }
            }
            1 -> {
                val h = target as CyleTia
                val data = payload as PromotionDiscountItem
                // The new promotion pages are used only when the clicked view's id is not among
                // the group's referenced ids and the item is a promotion-engine promotion; a click
                // on a view in that group always goes to showPromotionPage.
                when (h.binding.group.referencedIds.indexOf(view.id) < 0
                    && data.isPromotionEngine) {
                    true -> h.run {
                        // Store-only promotions open the detail screen, while the others open the
                        // new promotion page.
                        if (data.isStoreOnlyPromotion) {
                            AppNavigator.openNewPromotionDetail(
                                itemView.context,
                                data.promotionId,
                                null,
                                false
                            )
                        } else {
                            AppNavigator.showNewPromotionPage(
                                itemView.context,
                                data.promotionId,
                                false
                            )
                        }
                    }
                    else -> h.run {
                        AppNavigator.showPromotionPage(itemView.context, data.promotionId, false)
                    }
                }
            }
            else -> {
                val h = target as SalePageItemView
                val salePage = payload as SalePageWrapper2
                // mListener is nullable, so with no listener the click does nothing.
                h.mListener?.onSalePageItemClick(salePage.salePage)
            }
        }
    }
}
