package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * The promotion engine's calculation answer (getPromotionEngineData, the promotion basket's bar): the
 * return code ("API0001" with the calculated [data]; "API0009" with a [message] for the shopper).
 */
data class PromotionEngineCalculateReturnCode(

    @SerializedName("ReturnCode")
    val returnCode: String? = null,

    @SerializedName("Data")
    val data: PromotionEngineCalculateData? = null,

    @SerializedName("Message")
    val message: String? = null,
)
