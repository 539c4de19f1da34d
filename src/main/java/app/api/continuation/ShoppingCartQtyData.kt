package app.api.continuation

import com.google.gson.annotations.SerializedName

/**
 * The signed-in shopper's cart quantity per sale page (ShoppingCartQtyFetcher; the PX category list
 * shows each card's quantity from it, PxTelreMexRepository.fetchShoppingCartQty).
 */
data class ShoppingCartQtyData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: Data? = null,
) {
    data class Data(@SerializedName("AllQty") val allQty: List<SalePageQty>? = null)

    data class SalePageQty(
        @SerializedName("SalePageId") val salePageId: Int = 0,
        @SerializedName("Qty") val qty: Int = 0,
    )
}
