package com.torlanix.data.model.shoppingcart.v4

/** The delivery period chosen for one SKU (ShoppingCartData.selectedDeliveryPeriodList): every how many of which unit. */
class SelectedDeliveryPeriod(
    val saleProductSkuId: Long = 0L,
    val periodValue: Int = 0,
    val periodTypeDef: String = "",
) {
    /** The form the cart's period picker builds it in (the wrapper's SKU id as an Int). */
    constructor(saleProductSKUId: Int, periodValue: Int, periodTypeDef: String) :
        this(saleProductSKUId.toLong(), periodValue, periodTypeDef)
}
