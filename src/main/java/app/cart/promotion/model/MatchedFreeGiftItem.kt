package app.cart.promotion.model

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.GiftPromotionRule
import session.SalePageCounts

/**
 * A free-gift promotion the cart meets (the cart list's gift section): its steps, picture, the
 * step title ("reach $X / N pieces"), how many gifts it allows and how many are picked.
 */
class MatchedFreeGiftItem(
    val promotionId: Int,
    val engineType: PromotionEngineTypeEnum,
    val giftPromotionRules: List<GiftPromotionRule>,
    val picUrl: String,
    val stepTitle: String,
    val title: String,
    val canSelectedQty: Int,
    val selectedQty: Int,
    val isAutoFillSoldOut: Boolean,
) : SalePageCounts {
    override val maxQuantity: Int get() = VIEW_TYPE
    override val groupIndex: Int get() = 0

    companion object {
        const val VIEW_TYPE = 41
    }
}
