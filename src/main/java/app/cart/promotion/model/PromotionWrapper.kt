package app.cart.promotion.model

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import compat.CompatibilityState
import session.SalePageCounts

/**
 * A free-gift promotion the cart does not meet yet (the gift section's unmatched rows): what is
 * still missing for its first step, and whether it combines with the other promotions.
 */
internal class PromotionWrapper(
    val promotionId: Int,
    val picUrl: String,
    val unmatchedText: String,
    val title: String,
    val engineType: PromotionEngineTypeEnum,
    val compatibilityState: CompatibilityState,
) : SalePageCounts {
    override val maxQuantity: Int get() = VIEW_TYPE
    override val groupIndex: Int get() = 0

    companion object {
        const val VIEW_TYPE = 42
    }
}
