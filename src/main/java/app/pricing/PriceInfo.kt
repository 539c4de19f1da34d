/*
 * Holds a sale page price as either a single Price or a PriceRange with minimum and maximum sale
 * and suggested prices. Points-pay fields and the label may be null.
 */
package app.pricing

import java.math.BigDecimal

sealed class PriceInfo {
    data class Price(val price: BigDecimal
                     , val suggestPrice: BigDecimal
                     , val pointsPayPrice: BigDecimal?
                     , val pointsPayPoint: Int?
                     , val priceLabel: String?
    ): PriceInfo()

    data class PriceRange(val minPrice: BigDecimal
                     , val maxPrice: BigDecimal
                     , val minSuggestPrice: BigDecimal
                     , val maxSuggestPrice: BigDecimal
                     , val pointsPayPrice: BigDecimal?
                     , val pointsPayPoint: Int?
                     , val priceLabel: String?
    ): PriceInfo()
}
