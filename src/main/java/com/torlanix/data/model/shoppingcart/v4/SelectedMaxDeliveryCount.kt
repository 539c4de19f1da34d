package com.torlanix.data.model.shoppingcart.v4

/** The number of deliveries chosen for one SKU (ShoppingCartData.selectedMaxDeliveryCounts). */
class SelectedMaxDeliveryCount(val skuId: Long = 0L, val maxDeliverCount: Int = 0)
