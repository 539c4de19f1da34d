package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The web API's answer to the latest purchased list (the CMS buy-again module): a return code
 * ("API0001" when the list is in Data) and the member's recently bought products.
 */
data class LatestPurchasedProduct(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: List<Product>? = null,
    @SerializedName("Message") val message: String? = null,
) {
    /** One product bought before: its sale page, name, picture and current prices. */
    data class Product(
        @SerializedName("SalePageId") val salePageId: Int? = null,
        @SerializedName("Title") val title: String? = null,
        @SerializedName("PicUrl") val picUrl: String? = null,
        @SerializedName("Price") val price: BigDecimal? = null,
        @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
        @SerializedName("IsSoldOut") val isSoldOut: Boolean? = null,
    )
}
