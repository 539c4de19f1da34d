package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The body of a cart line's quantity change (WebApiServiceKt.modifyShoppingCartItemQty, the product
 * card's quantity control): the shop, the sale page and SKU of the line, and the line's new quantity
 * (0 takes the line off the cart). Field names as the add-to-cart body (AddToShoppingCartRequest) has them.
 */
data class ModifyShoppingCartItemRequest(
    @SerializedName("ShopId") val shopId: Int,
    @SerializedName("SalePageId") val salePageId: Int,
    @SerializedName("SkuId") val skuId: Int,
    @SerializedName("Qty") val qty: Int,
)
