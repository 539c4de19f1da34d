package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName

/** getRegularSalePageSetting's body: ReturnCode and the setting in Data. */
data class SalePageRegularResponse(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Data") val data: SalePageRegularOrder? = null
)
