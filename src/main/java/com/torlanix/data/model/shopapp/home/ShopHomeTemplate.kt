package com.torlanix.data.model.shopapp.home

import com.google.gson.annotations.SerializedName

/**
 * The cached shop home template (stored as JSON and read back with Gson at start-up).
 */
data class ShopHomeTemplate(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Map<String, Any?>?,
    @SerializedName("Message") val message: String?,
)
