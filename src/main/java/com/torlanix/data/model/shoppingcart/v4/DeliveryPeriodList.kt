package com.torlanix.data.model.shoppingcart.v4

/** One delivery period a periodic cart line can be delivered in (TelreMex.deliveryPeriodList). */
class DeliveryPeriodList
