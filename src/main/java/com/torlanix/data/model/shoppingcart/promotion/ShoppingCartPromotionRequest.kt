package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/** Asks for the promotions of the cart's lines (PromotionLoader): the shop, the lines and the selected shipping area. */
class ShoppingCartPromotionRequest(
    @SerializedName("ShopId") val shopId: Long,
    @SerializedName("SalePageList") val salePageList: List<ShoppingCartPromotionRequestSalePage>,
    @SerializedName("ShippingAreaId") val shippingAreaId: Long,
)
