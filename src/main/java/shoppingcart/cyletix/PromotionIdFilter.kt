/*
 * Predicate that keeps gift options carrying the given promotionId.
 */
package shoppingcart.cyletix

import uimodel.GiftOption

class PromotionIdFilter(private val promotionId: Long) : (GiftOption) -> Boolean {
    override fun invoke(giftOption: GiftOption) = promotionId == giftOption.promotionId
}
