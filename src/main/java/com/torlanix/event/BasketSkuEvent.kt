package com.torlanix.event

import java.math.BigDecimal

/**
 * Posted on the app's event bus when a SKU is chosen from the SKU sheet opened by a promotion's basket (instead
 * of adding it to the cart): the SKU, how many, its name, its price, the sale page's title and the points pay
 * chosen with it (null without points pay).
 */
class BasketSkuEvent(
    val skuId: Int,
    val qty: Int,
    val skuName: String,
    val price: BigDecimal,
    val salePageTitle: String,
    val pointsPayPoint: Int?,
    val pointsPayPrice: BigDecimal?,
    val pointsPayId: Int?,
)
