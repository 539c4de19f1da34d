package com.torlanix.data.model.promotionprice

/** A sale page's SKUs with their own prices, as [PricePromotionMapper.mapSkuPromotionPrice] takes them. */
data class SkuPriceInfo(
    val skuList: List<SkuProperty>,
)
