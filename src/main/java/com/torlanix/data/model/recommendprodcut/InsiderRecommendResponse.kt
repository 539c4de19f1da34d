package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/**
 * Insider's smart recommendation answer with item details: the strategy used (its code is the
 * first key of strategyType, see io.RecommendationType) and the recommended items.
 */
data class InsiderRecommendResponse(
    @SerializedName("strategyType") val strategyType: Map<String, Any?>?,
    @SerializedName("data") val data: List<Item>?,
) {
    data class Item(@SerializedName("itemId") val itemId: String?)
}
