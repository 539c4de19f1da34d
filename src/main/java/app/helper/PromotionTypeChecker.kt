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

    // The cart's promotion rows (CartPromotionBuilder.createPromotionItems) sort a non-engine promotion
    // into one of the PromotionTypeDef rows by the same condition/discount vocabulary as above.

    /** A total-price row the cart can't show a match for: a promotion of no known kind (see [isOtherPromotion]). */
    @JvmStatic
    fun isNonMatchTotalPrice(conditionType: String?, discountType: String?): Boolean =
        isOtherPromotion(conditionType, discountType)

    /** A reach-quantity row: a reach-groups-piece condition (pieces picked across groups) that is not a free gift. */
    @JvmStatic
    fun isReachQty(conditionType: String?, discountType: String?): Boolean =
        isQuantityPromotion(conditionType, discountType) && conditionType!!.contains("ReachGroupsPiece", ignoreCase = true)

    /** A total-price row: a reach-price condition that is not a free gift (see [isFullPricePromotion]). */
    @JvmStatic
    fun isMatchTotalPrice(conditionType: String?, discountType: String?): Boolean =
        isFullPricePromotion(conditionType, discountType)

    /** A total-quantity row: any other quantity condition (reach-piece) that is not a free gift. */
    @JvmStatic
    fun isTotalQty(conditionType: String?, discountType: String?): Boolean =
        isQuantityPromotion(conditionType, discountType) && !isReachQty(conditionType, discountType)

    /** A total-price free-gift row: a reach-price condition whose reward is a free gift. */
    @JvmStatic
    fun isTotalPriceFreeGift(conditionType: String?, discountType: String?): Boolean =
        isFreeGiftPromotion(conditionType, discountType) && conditionType != null &&
            (conditionType.contains("ReachPrice", ignoreCase = true) || conditionType.equals(PromotionEngineTypeEnum.PRICE.value, ignoreCase = true))

    // The product page's applicable-activity list (ProductPageDataHandler) keeps a running promotion
    // of any of these kinds, by its typeDef / discountTypeDef.

    /** A discount promotion: its type names a discount (e.g. DiscountRateByQty, DiscountPriceByAmount). */
    @JvmStatic
    fun isDiscountPromotionType(type: String?, discountType: String?): Boolean =
        type?.contains("Discount", ignoreCase = true) == true || discountType?.contains("Discount", ignoreCase = true) == true

    /** A gift promotion (see [isFreeGiftPromotion]). */
    @JvmStatic
    fun isGiftPromotionType(type: String?, discountType: String?): Boolean = isFreeGiftPromotion(type, discountType)

    /** A reach-quantity promotion (see [isQuantityPromotion]). */
    @JvmStatic
    fun isReachQtyPromotionType(type: String?, discountType: String?): Boolean = isQuantityPromotion(type, discountType)

    /** A reach-price promotion (see [isFullPricePromotion]). */
    @JvmStatic
    fun isReachPricePromotionType(type: String?, discountType: String?): Boolean = isFullPricePromotion(type, discountType)

    /** A free-shipping promotion: its type or discount type names free shipping. */
    @JvmStatic
    fun isFreeShippingPromotionType(type: String?, discountType: String?): Boolean =
        type?.contains("FreeShipping", ignoreCase = true) == true || discountType?.contains("FreeShipping", ignoreCase = true) == true

    /** A member card's name as a promotion's member tag shows it (trimmed; empty when absent). */
    @JvmStatic
    fun formatMemberCardName(context: android.content.Context, cardName: String?): String = cardName?.trim().orEmpty()
    // The promotion page from before the promotion engine (PromoteActivityDetailFragmentV2) lays its rows out by what
    // the promotion is counted over. The condition types the tree lists (promotion2.PromotionConditionType: TotalPrice,
    // TotalQty, ReachQty, ...) name no category, so only the promotion's own products are counted over.

    /** Counted over a category's products: no listed condition type is. */
    @JvmStatic
    fun isCategoryCondition(conditionType: String?, discountType: String?): Boolean = false

    /** Discounted over a category's products: no listed condition type is. */
    @JvmStatic
    fun isCategoryDiscount(conditionType: String?, discountType: String?): Boolean = false

    /** Counted over the promotion's own products: a condition type PromotionConditionType lists. */
    @JvmStatic
    fun isTargetCondition(conditionType: String?, discountType: String?): Boolean =
        promotion2.PromotionConditionType.values().any { it != promotion2.PromotionConditionType.Unknown && it.name.equals(conditionType, ignoreCase = true) }

    /** Counted over the promotion's products and their categories: no listed condition type is. */
    @JvmStatic
    fun isTargetWithCategory(conditionType: String?, discountType: String?): Boolean = false

    // A promotion of the list from before the promotion engine (PromotionV2Data) by its typeDef, one of
    // promotion2.PromotionConditionType's names (the quantity kinds TotalQty / TotalQtyV2, the amount kinds TotalPrice /
    // TotalPriceV2 and the member tier's CrmMemberTierTotalPrice), and its discountTypeDef, DiscountPrice or DiscountRate
    // (PromotionDescriptionFormatter writes a line for each pair).

    private fun isV2(typeDef: String?, type: promotion2.PromotionConditionType, discountTypeDef: String?, discount: String): Boolean =
        type.name.equals(typeDef, ignoreCase = true) && discount.equals(discountTypeDef, ignoreCase = true)

    @JvmStatic
    fun isQtyPriceTypeA(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalQty, discountTypeDef, "DiscountPrice")

    @JvmStatic
    fun isQtyPriceTypeB(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalQtyV2, discountTypeDef, "DiscountPrice")

    @JvmStatic
    fun isQtyRateTypeA(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalQty, discountTypeDef, "DiscountRate")

    @JvmStatic
    fun isQtyRateTypeB(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalQtyV2, discountTypeDef, "DiscountRate")

    @JvmStatic
    fun isPriceAmountTypeA(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalPrice, discountTypeDef, "DiscountPrice")

    @JvmStatic
    fun isPriceAmountTypeB(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalPriceV2, discountTypeDef, "DiscountPrice")

    @JvmStatic
    fun isPriceRateTypeA(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalPrice, discountTypeDef, "DiscountRate")

    @JvmStatic
    fun isPriceRateTypeB(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.TotalPriceV2, discountTypeDef, "DiscountRate")

    @JvmStatic
    fun isPriceRateTypeC(typeDef: String?, discountTypeDef: String?): Boolean =
        isV2(typeDef, promotion2.PromotionConditionType.CrmMemberTierTotalPrice, discountTypeDef, "DiscountRate")

    /** A promotion for some member tiers only (CrmMemberTierTotalPrice). */
    @JvmStatic
    fun isMemberTierPromotion(typeDef: String?, discountTypeDef: String?): Boolean =
        promotion2.PromotionConditionType.CrmMemberTierTotalPrice.name.equals(typeDef, ignoreCase = true)

    /** A match promotion (its rules shown in red, see [isMatchTotalPrice]). */
    @JvmStatic
    fun isMatch(conditionType: String?, discountType: String?): Boolean = isMatchTotalPrice(conditionType, discountType)

    /** The promotion page's title: reward points for a reward promotion, else promotion (as UpdateTitleLambda titles it). */
    @JvmStatic
    fun getTitle(context: android.content.Context?, conditionType: String?, discountType: String?): String? = context?.getString(
        if (conditionType?.startsWith("Reward", ignoreCase = true) == true) promotion.PromotionStrings.strings_promote_reward_points_activity_title
        else promotion.PromotionStrings.strings_promote_promote_activity_title
    )
}
