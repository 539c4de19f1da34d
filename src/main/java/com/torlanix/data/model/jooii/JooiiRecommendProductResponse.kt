package com.torlanix.data.model.jooii

import com.google.gson.annotations.SerializedName

/** Jooii's answer to a recommendation request: the recommended items (sale page ids), best first. */
data class JooiiRecommendProductResponse(
    @SerializedName("items") val items: List<Item>?,
) {
    data class Item(@SerializedName("item_id") val itemId: String?)
}
