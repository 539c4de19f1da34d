package com.torlanix.data.model.shoppingcart.v4

/** The number of deliveries chosen for one SKU (ShoppingCartData.selectedMaxDeliveryCounts). */
class SelectedMaxDeliveryCount(val skuId: Long = 0L, val maxDeliverCount: Int = 0) {
    /** The form the cart's delivery count picker builds it in (the wrapper's SKU id as an Int). */
    constructor(maxDeliveryCount: Int, saleProductSKUId: Int) : this(saleProductSKUId.toLong(), maxDeliveryCount)
}
