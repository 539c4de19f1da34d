package com.torlanix.data.model.shoppingcart.v4

/** The delivery period chosen for one SKU (ShoppingCartData.selectedDeliveryPeriodList). */
class SelectedDeliveryPeriod(val saleProductSkuId: Int = 0)
