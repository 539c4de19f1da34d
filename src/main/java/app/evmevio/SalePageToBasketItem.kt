package app.evmevio

import basketevent.BasketEventListener
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import pointspay.PointsPayType
import salepageapi.ApiClient
import app.settings.AppConfig

class SalePageToBasketItem(clickListener: EvmeVioLayout.BasketEventHandler, val context: EvmeVioContext) : (PromotionEngineCalculateSalePage) -> Any? {
     val callback: BasketEventListener = clickListener
    override fun invoke(p1: PromotionEngineCalculateSalePage): Any? {
        // The click is reported before the quantity lookup starts.
        callback.onSalePageClick(p1.salePageId)
        return  ApiClient.getSellingQty(
            AppConfig.getMinAppVersion(),
            p1.salePageId,
            p1.saleProductSKUId,
            p1.qty,
            if (p1.pointsPayId != null) {
                if (p1.pointsPayId != 0) PointsPayType.PointsPay.value else PointsPayType.Normal.value
            } else {
                PointsPayType.Normal.value
            },
            p1.pointsPayId ?: 0,
            false
        )
    }
}
