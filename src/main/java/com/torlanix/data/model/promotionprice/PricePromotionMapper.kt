package com.torlanix.data.model.promotionprice

/** Picks the promotion price a product card shows from the sale page's promotion prices. */
class PricePromotionMapper {
    /**
     * The lowest promotion price below the original price among those running at currentTimeStamp
     * (an end of 0 has no end) that apply to the shopper: open to all (no member collection), or,
     * forMember, of a member collection in memberCollectionIds. The original price is then the
     * struck-through one and the promotion's label is kept; with none, the original prices stay.
     */
    fun mapDiscountPrice(
        originPrice: OriginalPrice,
        memberCollectionIds: List<String>,
        pricePromotion: List<PricePromotion>,
        currentTimeStamp: Long,
        forMember: Boolean,
    ): DiscountPrice {
        val best = pricePromotion
            .filter { currentTimeStamp >= it.startDateTime && (it.endDateTime == 0L || currentTimeStamp <= it.endDateTime) }
            .filter { it.memberCollectionId.isEmpty() || forMember && it.memberCollectionId in memberCollectionIds }
            .filter { it.price < originPrice.price }
            .minByOrNull { it.price }
            ?: return DiscountPrice(originPrice.price, originPrice.suggestPrice)
        return DiscountPrice(best.price, originPrice.price, best.label)
    }
}
