package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/** Insider's smart recommendation answer without item details: the strategy and the item ids. */
data class InsiderRecommendDetailOffResponse(
    @SerializedName("strategyType") val strategyType: Map<String, Any?>?,
    @SerializedName("data") val data: List<String?>?,
)
