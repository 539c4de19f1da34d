package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** One SKU's own price and suggested price, before promotions (an entry of [SkuPriceInfo]). */
data class SkuProperty(
    val skuId: Int,
    val skuPrice: BigDecimal?,
    val skuSuggestPrice: BigDecimal?,
)
