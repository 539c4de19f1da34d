/*
 * A click listener that dispatches on an integer type code. Type 0 calls a product callback with a
 * CmsProduct, type 1 sends a basket item click to a quantity-change or SKU-change handler, and any
 * other value forwards a gift coupon click. What target and payload must be depends on the type,
 * so callers have to pair them correctly or the casts throw ClassCastException.
 */
package productcard2

import android.view.View
import app.checksale.ShippingSalePageItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.BasketItemViewHolder
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView

/**
 * Click Event
 * 1. Product Card, onClick
 */
class ClickAction(
    private val type: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            // With a null callback the safe call is skipped, and then the payload is never cast.
            0 -> {
                (target as ((CmsProduct) -> Unit)?)?.invoke(payload as CmsProduct)
            }

            // [BasketItemViewHolder]
            1 -> {
                target as PromotionEngineCalculateSalePage
                payload as BasketItemViewHolder

                // A quantity of exactly 1 goes to the quantity-change handler and returns; any
                // other quantity, such as 3, falls through to the SKU-change handler.
                if (target.qty == 1) {
                    payload.listener.onItemQtyChanged(
                        payload.adapterPosition,
                        target.salePageId,
                        target.saleProductSKUId,
                        target.saleProductTitle ?: ""
                    )
                    return
                }

                target.maxQty
                // The IDs are narrowed with toInt(), and a null title or image URL is passed on as
                // an empty string.
                payload.listener.onItemSkuChanged(
                    target.salePageId.toInt(),
                    target.saleProductSKUId.toInt(),
                    target.skuDisplayTitle ?: "",
                    target.salePageImageUrl ?: "",
                    target.saleProductTitle ?: "",
                    target.price
                )
            }

            // [SalePageGiftCouponItemView]
            else -> {
                target as SalePageGiftCouponItemView
                payload as ShippingSalePageItem

                target.listener?.onGiftCouponClicked(payload.salePage)
            }
        }
    }
}
