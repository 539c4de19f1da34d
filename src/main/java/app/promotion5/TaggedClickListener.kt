/*
 * Click handler whose kind decides how target and payload are cast. Kind 0 reports a promotion
 * item's id and key to the holder's onImageClick. Any other kind passes a store's locationId and
 * salePageId to the stock adapter's onItemSelected callback.
 */
package app.promotion5

import android.view.View
import app.promotion5.model.PromotionItemWrapper
import app.dorvirex.ui.StoreStockAdapter
import selectstore.location.NearbyRetailStoreStocksWrapper

class TaggedClickListener(private val kind: Int, private val target: Any, private val payload: Any): View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind) {
            0 -> {
                val owner = target as PromotionDiscountViewHolder
                val wrapper = payload as PromotionItemWrapper
                owner.listener?.onImageClick(wrapper.id, wrapper.key)
            }
            else -> {
                val owner = target as StoreStockAdapter
                val store = payload as NearbyRetailStoreStocksWrapper.Store
                owner.onItemSelected?.invoke(store.locationId, store.salePageId)
            }
        }
    }
}
