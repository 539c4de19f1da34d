package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/** A promotion's products as the older promotion page loads them (PromoteSalePageObserver): the return code, its message and the products. */
data class PromoteSalePage(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: Data = Data(),
) {
    data class Data(
        @SerializedName("TelreMex") val telreMex: List<PromoteTelreMex> = emptyList(),
    )
}
