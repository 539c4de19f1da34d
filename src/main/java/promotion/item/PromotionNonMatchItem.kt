/*
 * Promotion row for a non-matched PromotionList, with its type supplied by the caller. maxQuantity
 * reports PRIORITY 14, which is above the match item's 12 and below the engine item's 21.
 */
package promotion.item

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionNonMatchItem(
    promotionList: PromotionList,
    override val promotionType: PromotionTypeDef
) : PromotionListItem(promotionList) {
    override val maxQuantity: Int
        get() = PRIORITY
    override val groupIndex: Int
        get() = 0

    companion object {
        const val PRIORITY = 14
    }
}
