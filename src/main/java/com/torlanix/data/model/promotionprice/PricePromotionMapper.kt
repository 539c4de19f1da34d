package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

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

    /**
     * Each SKU's price after promotions, by [mapDiscountPrice]'s rules, and the range over the SKUs. The label
     * is the first promotion label that applied to a SKU (null when none did).
     */
    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        memberCollectionIds: List<String>,
        pricePromotion: List<PricePromotion>,
        currentTimeStamp: Long,
        forMember: Boolean,
    ): SkuPromotionPriceInfo {
        val prices = skuPriceInfo.skuList.map { sku ->
            mapDiscountPrice(
                OriginalPrice(sku.skuPrice ?: BigDecimal.ZERO, sku.skuSuggestPrice ?: BigDecimal.ZERO),
                memberCollectionIds, pricePromotion, currentTimeStamp, forMember,
            )
        }
        return SkuPromotionPriceInfo(
            promotionSkuPriceList = prices,
            minPrice = prices.minOfOrNull { it.price } ?: BigDecimal.ZERO,
            maxPrice = prices.maxOfOrNull { it.price } ?: BigDecimal.ZERO,
            minSuggestPrice = prices.minOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            maxSuggestPrice = prices.maxOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            label = prices.firstNotNullOfOrNull { it.promotionLabel },
        )
    }
}
