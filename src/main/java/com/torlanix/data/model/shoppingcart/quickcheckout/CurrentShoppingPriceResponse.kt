package com.torlanix.data.model.shoppingcart.quickcheckout

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * What the signed-in member's cart of one service type comes to now (the shopping-price hint,
 * app.garvinor.ShoppingPriceRepo): a missing data block or price counts as zero.
 */
data class CurrentShoppingPriceResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(@SerializedName("Price") val price: BigDecimal?)
}
