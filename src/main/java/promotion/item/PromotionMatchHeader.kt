/*
 * Marker row for the matched-promotions header. It holds no state and reports maxQuantity PRIORITY
 * 10 and groupIndex 0.
 */
package promotion.item

import session.SalePageCounts

class PromotionMatchHeader : SalePageCounts {
    override val maxQuantity: Int
        get() = PRIORITY

    override val groupIndex: Int
        get() = 0

    companion object {
        internal const val PRIORITY = 10
    }
}
