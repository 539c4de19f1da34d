package com.torlanix.data.model.promotion.v3

/**
 * A promotion engine's condition type (its promotionConditionTypeDef); PRICE and PIECE are the
 * reach-price and reach-piece gift conditions, Unknown anything else.
 */
enum class PromotionEngineTypeEnum(val value: String) {
    DiscountReachPriceWithFreeGift("DiscountReachPriceWithFreeGift"),
    DiscountReachPieceWithFreeGift("DiscountReachPieceWithFreeGift"),
    DiscountReachGroupsPiece("DiscountReachGroupsPiece"),
    RewardReachPriceWithRatePoint("RewardReachPriceWithRatePoint"),
    RewardReachPriceWithPoint("RewardReachPriceWithPoint"),
    FreeGiftReachPriceWithAmount("FreeGiftReachPriceWithAmount"),
    FreeGiftByReachPrice("FreeGiftByReachPrice"),
    FreeGiftByReachPiece("FreeGiftByReachPiece"),
    PayTypeReachPriceWithAmount("PayTypeReachPriceWithAmount"),
    PRICE("Price"),
    PIECE("Piece"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): PromotionEngineTypeEnum =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown

        /** The engine types whose reward is a free gift. */
        @JvmStatic
        fun isPromotionEnginFreeGift(type: PromotionEngineTypeEnum?): Boolean = when (type) {
            DiscountReachPriceWithFreeGift, DiscountReachPieceWithFreeGift, FreeGiftReachPriceWithAmount,
            FreeGiftByReachPrice, FreeGiftByReachPiece, PRICE, PIECE -> true
            else -> false
        }
    }
}
