package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/**
 * A promotion's data: its name (the promotion list's title row, PromotionTitleViewHolder).
 */
data class PromotionV2Data(
    @SerializedName("Name") val name: String? = null,
)
