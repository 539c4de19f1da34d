package com.torlanix.data.model.salepagev2info

/** Tells a regular-order (subscription) sale page by its main product's shipping type. */
object RegularSalePageChecker {
    private const val REGULAR_ORDER_SHIPPING_TYPE = 7

    @JvmStatic
    fun isRegularOrderSalePage(majorList: List<Major>): Boolean =
        majorList.firstOrNull()?.ShippingTypeDef == REGULAR_ORDER_SHIPPING_TYPE
}
