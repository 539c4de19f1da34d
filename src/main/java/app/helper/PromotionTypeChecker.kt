package app.helper

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

/**
 * Sorts a promotion by its condition type and discount type (the shop introduction's
 * PromotionConditionType / PromotionConditionDiscountType). The vocabulary is the promotion
 * engine's condition types ([PromotionEngineTypeEnum]: Reach-Price / Reach-Piece / Reach-GroupsPiece
 * conditions, free-gift rewards) and the "FreeGift" discount type.
 */
object PromotionTypeChecker {

    /** A free-gift promotion: a free-gift engine type, or a FreeGift discount type. */
    @JvmStatic
    fun isFreeGiftPromotion(conditionType: String?, discountType: String?): Boolean =
        PromotionEngineTypeEnum.isPromotionEnginFreeGift(PromotionEngineTypeEnum.from(conditionType)) ||
            discountType.equals("FreeGift", ignoreCase = true)

    /** A full-price promotion: a reach-price condition that is not a free gift. */
    @JvmStatic
    fun isFullPricePromotion(conditionType: String?, discountType: String?): Boolean =
        !isFreeGiftPromotion(conditionType, discountType) && conditionType != null &&
            (conditionType.contains("ReachPrice", ignoreCase = true) || conditionType.equals(PromotionEngineTypeEnum.PRICE.value, ignoreCase = true))

    /** A quantity promotion: a reach-piece or reach-groups-piece condition that is not a free gift. */
    @JvmStatic
    fun isQuantityPromotion(conditionType: String?, discountType: String?): Boolean =
        !isFreeGiftPromotion(conditionType, discountType) && conditionType != null &&
            (conditionType.contains("ReachPiece", ignoreCase = true) || conditionType.contains("ReachGroupsPiece", ignoreCase = true) ||
                conditionType.equals(PromotionEngineTypeEnum.PIECE.value, ignoreCase = true))

    /** Any other promotion: neither full-price, quantity nor free gift. */
    @JvmStatic
    fun isOtherPromotion(conditionType: String?, discountType: String?): Boolean =
        !isFullPricePromotion(conditionType, discountType) && !isQuantityPromotion(conditionType, discountType) &&
            !isFreeGiftPromotion(conditionType, discountType)
}
