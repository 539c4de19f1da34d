package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * The prices a sale page's SKUs sell at after promotions: one [DiscountPrice] a SKU, in the SKUs' order, and
 * the range over them (lowest and highest price and suggested price), with the label of the promotion applied.
 */
class SkuPromotionPriceInfo(
    private val promotionSkuPriceList: List<DiscountPrice>,
    private val minPrice: BigDecimal,
    private val maxPrice: BigDecimal,
    private val minSuggestPrice: BigDecimal,
    private val maxSuggestPrice: BigDecimal,
    private val label: String?,
) {
    fun getPromotionSkuPriceList(): List<DiscountPrice> = promotionSkuPriceList
    fun getMinPrice(): BigDecimal = minPrice
    fun getMaxPrice(): BigDecimal = maxPrice
    fun getMinSuggestPrice(): BigDecimal = minSuggestPrice
    fun getMaxSuggestPrice(): BigDecimal = maxSuggestPrice
    fun getLabel(): String? = label
}
