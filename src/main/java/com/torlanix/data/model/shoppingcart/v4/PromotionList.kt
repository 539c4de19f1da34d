package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import java.math.BigDecimal

/** What a promotion row of the cart list exposes (the promotion items delegate it to their [PromotionList]). */
interface IPromotionListWrapper

/** One promotion of the cart (ShoppingCartData.PromotionList): its condition, whether the cart meets it, its gift steps. */
class PromotionList(
    val promotionId: Int? = null,
    val title: String? = null,
    val picUrl: String? = null,
    val promotionConditionTypeDef: String? = null,
    val promotionConditionDiscountTypeDef: String? = null,
    val calculateTypeDef: String? = null,
    val displayType: PromotionDisplayType? = null,
    val isPromotionEngine: Boolean = false,
    val isRegisterPromotionShow: Boolean? = null,
    val isPromotionMatchCondition: Boolean? = null,
    /** When the promotion starts to show (the cart sorts the gift promotions by it). */
    val startShow: String? = null,
    /** When the promotion starts (the promotion lists sort newest first by it). */
    val startDateTime: com.torlanix.data.model.gson.TorlanixDate? = null,
    val giftPromotionRules: List<GiftPromotionRule>? = null,
    val isAutoFillPromotionEngineFreeGiftSoldOut: Boolean = false,
    /** What the cart still lacks for the first gift step (price or pieces). */
    val firstStepUnmatchedPrice: BigDecimal? = null,
    val firstStepUnmatchedPiece: Int = 0,
    /** The row's texts (promotion.item.CyleTia): its type, its condition and its discount, prices in them as written. */
    val promotionTypeTitle: String? = null,
    val promotionConditionTitle: String? = null,
    val promotionDiscountTitle: String? = null,
    /** What a pay or shipping promotion's gift targets, a PayShippingTargetTypeDef name. */
    val payShippingTargetTypeDef: String? = null,
    /** Whether e-coupons can still be used with this promotion (the row shows its no-coupon note when not). */
    val canUseECoupon: Boolean = true,
    /** Whether the row opens the promotion's page; only false turns it off. */
    val enabledDetailRedirect: Boolean? = null,
) : IPromotionListWrapper

/** One step of a free-gift promotion: its threshold, whether the cart reached it and how many gifts it lets the shopper pick. */
class GiftPromotionRule(
    val promotionTag: String? = null,
    val isMatch: Boolean? = null,
    val reachPrice: BigDecimal? = null,
    val reachPiece: Int? = null,
    val canSelectedQty: Int? = null,
    /** Whether the step's gifts may be picked more than once (the gift picker's step). */
    val isRepeatable: Boolean? = null,
)

/**
 * The gift step the cart shows: the highest step the cart reached (by the engine's threshold, price
 * or pieces), else the lowest step; null for no steps.
 */
fun List<GiftPromotionRule>.getStepToShow(engineType: PromotionEngineTypeEnum?): GiftPromotionRule? {
    val steps = when (engineType) {
        PromotionEngineTypeEnum.FreeGiftByReachPrice -> sortedBy { it.reachPrice ?: BigDecimal.ZERO }
        PromotionEngineTypeEnum.FreeGiftByReachPiece -> sortedBy { it.reachPiece ?: 0 }
        else -> this
    }
    return steps.lastOrNull { it.isMatch == true } ?: steps.firstOrNull()
}
