/*
 * Holds a price with its suggested price and an optional promotion label.
 */
package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

data class DiscountPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val promotionLabel: String? = null,
)
