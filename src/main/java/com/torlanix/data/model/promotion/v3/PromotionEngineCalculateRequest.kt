package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Request body for a promotion calculation; telreMex reuses the same sale-page type that the
 * response returns.
 */
data class PromotionEngineCalculateRequest(

    @SerializedName("PromotionId")
    val promotionId: Int,

    @SerializedName("ShopId")
    val shopId: Int,

    @SerializedName("TelreMex")
    val telreMex: MutableList<PromotionEngineCalculateSalePage>,
)
