package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * A promotion's rules and products (getPromotionEngineDetail).
 */
data class PromotionEngineDetail(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: PromotionEngineDetailData?,
    @SerializedName("Message") val message: String?,
)
