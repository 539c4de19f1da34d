/*
 * Builds one PricePromotion from any of three promotion sources: a GraphQL PromotionPrice
 * fragment, a CMS response or a PricePromotionResponse. Each factory replaces every absent field
 * with 0L, an empty string or BigDecimal.ZERO. The result therefore never holds null, and callers
 * can tell a missing value only by that default.
 */
package com.torlanix.data.model.promotionprice

import com.torlanix.graphql.api.fragment.PromotionPrice
import promotion.model.PricePromotionCmsResponse
import java.math.BigDecimal

data class PricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val price: BigDecimal,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
) {
    companion object {
        /**
         * A null fragment gives an all-default promotion. The price is rebuilt as a BigDecimal
         * from its string form, and both timestamps are converted with toLong.
         */
        fun from(promotion: PromotionPrice?): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion?.promotionEngineId?.toLong() ?: 0L,
                label = promotion?.label ?: "",
                price = promotion?.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                memberCollectionId = promotion?.memberCollectionId ?: "",
                startDateTime = promotion?.startDateTime?.timestamp?.toLong() ?: 0L,
                endDateTime = promotion?.endDateTime?.timestamp?.toLong() ?: 0L,
            )
        }

        /**
         * CMS fields already have the target types, so they are copied directly, with each null
         * replaced by its default.
         */
        fun from(promotion: PricePromotionCmsResponse): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime ?: 0L,
                endDateTime = promotion.endDateTime ?: 0L,
            )
        }

        /**
         * Uses the same defaults as the CMS path, except that the start and end dates are read
         * through timeLong on each date object.
         */
        fun from(promotion: PricePromotionResponse): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime?.timeLong ?: 0L,
                endDateTime = promotion.endDateTime?.timeLong ?: 0L,
            )
        }
    }
}
