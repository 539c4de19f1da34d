package com.torlanix.data.model.storestock

import com.google.gson.annotations.SerializedName

/** One store's stock of the queried product (a row of the store-stock result): the store and its stock text. */
data class StoreStockItemData(
    @SerializedName("StoreId") val storeId: Int,
    @SerializedName("StoreName") val storeName: String,
    @SerializedName("StockText") val stockText: String?,
) {
    /** The text shown for the store's stock. */
    fun getAppropriateString(): String = stockText.orEmpty()
}

/** The stores with their stock (CDN store-stock calls): ReturnCode, Message and Data.StockList. */
data class StoreStockResult(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: StoreStockList?,
)

data class StoreStockList(
    @SerializedName("StockList") val stockList: List<StoreStockItemData>?,
)

/** The shop's text above the store-stock result (Data.Content). */
data class StoreStockDescription(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: StoreStockDescriptionData?,
)

data class StoreStockDescriptionData(
    @SerializedName("Content") val content: String?,
)
