package com.torlanix.data.model.shoppingcart.v4

/** A shipping area the cart can be delivered to (the cart data's selected area and area lists). */
class ShippingArea(
    val id: Long = 0L,
    val name: String? = null,
    val local: Boolean? = null,
    val countryId: Int? = null,
    val countryName: String? = null,
    val deliveryTypeId: Int = 0,
    val deliveryTypeName: String? = null,
    val isDisplayDeliveryType: Boolean? = null,
)
