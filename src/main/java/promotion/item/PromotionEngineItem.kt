/*
 * Promotion row for a promotion-engine entry, with its type fixed to PromotionEngine and
 * groupIndex 0. maxQuantity returns PRIORITY (21), which is higher than the other promotion rows
 * here: 10, 11, 12 and 14.
 */
package promotion.item

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionEngineItem(promotionList: PromotionList) : PromotionListItem(promotionList) {
    override val promotionType = PromotionTypeDef.PromotionEngine
    override val maxQuantity
        get() = PRIORITY
    override val groupIndex: Int
        get() = 0

    companion object {
        const val PRIORITY = 21
    }
}
