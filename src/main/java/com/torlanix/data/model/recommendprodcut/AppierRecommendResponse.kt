package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

/** Appier (QG) recommendation answer: the recommended items and the ids of the recommendation and its model. */
data class AppierRecommendResponse(
    @SerializedName("items") val items: List<Item>?,
    @SerializedName("recId") val recId: String?,
    @SerializedName("modelId") val modelId: String?,
) {
    data class Item(@SerializedName("productId") val productId: String?)
}
