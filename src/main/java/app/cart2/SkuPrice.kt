/*
 * Holds a price, a suggested price and an optional label as BigDecimal amounts.
 */
package app.cart2

import java.math.BigDecimal

data class SkuPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceLabel: String?
)
