/*
 * Promotion row data for the cart list; it reports a fixed 31 as maxQuantity and a spacing of 0 dp
 * converted to pixels as groupIndex.
 */
package promotion

import app.resource.AppContextHolder
import app.widget.DimenUtils
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import session.SalePageCounts

data class RewardPointPromotionWrapper(
    val promotionId: Int,
    val promotionType: PromotionTypeDef,
    val tagText: String,
    val description: String,
    val subDescription: String,
    val hint: String,
    val isPromotionMatchCondition: Boolean,
    val isLast: Boolean,
) : SalePageCounts {

    /**
     * This property is declared in the body, so equals, hashCode, copy and toString leave it out.
     */
    val spacingPx = DimenUtils.dpToPx(AppContextHolder.context, 0f)

    val heightDp = 31

    override val maxQuantity: Int
        get() = heightDp

    override val groupIndex: Int
        get() = spacingPx
}
