package com.torlanix.data.model.shoppingcart.v4

/** A shipping area the cart can be delivered to (the cart data's selected area and area list). */
class ShippingArea(
    val id: Long = 0L,
    val name: String? = null,
    val local: Boolean? = null,
)
