package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/**
 * The add-to-cart body (getAddToShoppingCartCoroutine): the shop, the sale page and SKU, the
 * quantity, the points-pay choice, whether the server shows its error, and the line's buy option.
 */
data class AddToShoppingCartRequest(
    @SerializedName("ShopId") val mApiVer: Int,
    @SerializedName("SalePageId") val SaleProductId: Int,
    @SerializedName("SkuId") val SaleProductSKUId: Int,
    @SerializedName("Qty") val Qty: Int,
    @SerializedName("PointsPayName") val pointsPayName: String,
    @SerializedName("PointsPayId") val pointsPayID: Int,
    @SerializedName("IsShowError") val IsShowError: Boolean,
    @SerializedName("InsertItemOption") val InsertItemOption: InsertItemOption?
)
