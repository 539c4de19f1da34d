package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName

/**
 * A promotion as the promotion list's rows before the promotion engine hold it (PromotionTitleItem).
 */
data class PromotionV2(
    @SerializedName("Data") val data: PromotionV2Data?,
)
