package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/** One cart line of a [ShoppingCartPromotionRequest]: the sale page, product and SKU, how many and at what price. */
class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductId") val saleProductId: Long,
    @SerializedName("SaleProductSKUId") val saleProductSKUId: Long,
    @SerializedName("Qty") val qty: Int,
    @SerializedName("Price") val price: BigDecimal,
) {
    companion object {
        /** Every line of the cart's groups; none for a null cart. */
        @JvmStatic
        fun from(data: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            data?.salePageGroupList.orEmpty().flatMap { group -> group?.telreMex.orEmpty() }.map { line ->
                ShoppingCartPromotionRequestSalePage(
                    line.salePageId.toLong(),
                    line.saleProductId,
                    line.saleProductSKUId,
                    line.qty,
                    line.price ?: BigDecimal.ZERO,
                )
            }
    }
}
