/*
 * Promotion row for a matched PromotionList, with its type supplied by the caller. maxQuantity
 * reports PRIORITY 12, which is above both headers (10, 11) and below the non-match item's 14.
 */
package promotion.item

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionMatchItem(
    promotionList: PromotionList,
    override val promotionType: PromotionTypeDef
) : PromotionListItem(promotionList) {
    override val maxQuantity: Int
        get() = PRIORITY
    override val groupIndex: Int
        get() = 0

    companion object {
        const val PRIORITY = 12
    }
}
