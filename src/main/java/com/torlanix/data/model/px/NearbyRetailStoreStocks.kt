package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * A sale page's stock in the retail stores near the member (getNearByRetailStoreStocks; the product
 * page's "nearby stores" sheet): a return code and the stores with their distance and quantity.
 */
data class NearbyRetailStoreStocks(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
) {
    data class Data(@SerializedName("LocationList") val locationList: List<Location>?)

    data class Location(
        @SerializedName("SalePageId") val salePageId: Int,
        @SerializedName("LocationId") val locationId: Int,
        @SerializedName("LocationName") val locationName: String,
        @SerializedName("Distance") val distance: Int,
        @SerializedName("Qty") val qty: Int,
    )

    /** The answer's kind, by name; Busy: the stores can't answer now. */
    enum class ReturnCode {
        Success, Busy, Unknown;

        companion object {
            fun from(value: String?): ReturnCode = entries.firstOrNull { it.name == value } ?: Unknown
        }
    }
}
