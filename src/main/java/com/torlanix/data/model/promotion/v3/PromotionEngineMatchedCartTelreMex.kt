package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * The member's cart lines that a promotion matches (getMatchedCartTelreMex; the promotion page's cart view),
 * as the promotion calculation's sale page lines.
 */
data class PromotionEngineMatchedCartTelreMex(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: List<PromotionEngineCalculateSalePage>?,
    @SerializedName("Message") val message: String?,
)
