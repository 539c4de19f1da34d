/*
 * Gson model of one promotion-engine calculation result for a promotion and shop, holding totals,
 * display titles, the threshold flag and the covered sale pages, whose type the calculation
 * request also uses for telreMex.
 */
package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts use BigDecimal so decimal money values stay exact; Gson does not enforce Kotlin non-null
 * types, so an absent key leaves null or zero here.
 */
data class PromotionEngineCalculateData(

    @SerializedName("IsReachedDiscountThreshold")
    val isReachedDiscountThreshold: Boolean,

    @SerializedName("PromotionConditionTitle")
    val promotionConditionTitle: String,

    @SerializedName("PromotionDiscount")
    val promotionDiscount: BigDecimal,

    @SerializedName("PromotionDiscountTitle")
    val promotionDiscountTitle: String,

    @SerializedName("PromotionId")
    val promotionId: Int,

    @SerializedName("RecommendConditionTitle")
    val recommendConditionTitle: String,

    @SerializedName("TelreMex")
    val telreMex: List<PromotionEngineCalculateSalePage>,

    @SerializedName("ShopId")
    val shopId: Int,

    @SerializedName("Tags")
    val tags: String,

    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal,

    @SerializedName("TotalQty")
    val totalQty: Int,

    @SerializedName("TotalOriginalPrice")
    val totalOriginalPrice: BigDecimal,

)
