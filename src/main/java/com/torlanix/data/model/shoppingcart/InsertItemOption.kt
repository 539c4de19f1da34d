package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/** A cart line's buy option sent with an add-to-cart: the buy type's value, the delivery grouping id, the quantity. */
data class InsertItemOption(
    @SerializedName("BuyType") val buyType: Int,
    @SerializedName("Grouping") val grouping: Int,
    @SerializedName("Qty") val qty: Int
)
