/*
 * A predicate that is true for a basket line with both the given sale page id and SKU id, used in
 * EvmeVioContext's none checks.
 */
package app.evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage

class SalePageSkuMatcher(val salePageId: Long, val saleProductSKUId: Long) : (PromotionEngineCalculateSalePage) -> Boolean {
    override fun invoke(p1: PromotionEngineCalculateSalePage): Boolean =
        p1.salePageId == salePageId && p1.saleProductSKUId == saleProductSKUId
}
