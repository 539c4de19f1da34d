/*
 * Turns a basket line into an add-to-cart call through ApiClient.getSellingQty, after first
 * telling the listener through onItemAdded. EvmeVioContext.addToCart casts the result to a
 * Flowable of ReturnCode.
 */
package app.evmevio

import cart.BasketEventListener
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import promotion3.PointsPayType
import salepageapi.ApiClient
import app.settings.AppConfig

class SalePageToBasketItem(clickListener: BasketEventListener, val context: EvmeVioContext) : (PromotionEngineCalculateSalePage) -> Any? {
     val callback: BasketEventListener = clickListener
    override fun invoke(p1: PromotionEngineCalculateSalePage): Any? {
        callback.onItemAdded(p1.salePageId)
        return  ApiClient.getSellingQty(
            AppConfig.getMinAppVersion(),
            p1.salePageId,
            p1.saleProductSKUId,
            p1.qty,
            if (p1.pointsPayId != null) {
                // A non-zero pointsPayId selects PointsPay, while null or 0 selects Normal, and a
                // null id is sent as 0.
                if (p1.pointsPayId != 0) PointsPayType.PointsPay.value else PointsPayType.Normal.value
            } else {
                PointsPayType.Normal.value
            },
            p1.pointsPayId ?: 0,
            false
        )
    }
}
