package com.torlanix.data.model.shoppingcart.v4

/** The delivery period chosen for one SKU (ShoppingCartData.selectedDeliveryPeriodList): every how many of which unit. */
class SelectedDeliveryPeriod(
    val saleProductSkuId: Long = 0L,
    val periodValue: Int = 0,
    val periodTypeDef: String = "",
)
