package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** A sale page's own price and suggested price, before any promotion price. */
data class OriginalPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
)
