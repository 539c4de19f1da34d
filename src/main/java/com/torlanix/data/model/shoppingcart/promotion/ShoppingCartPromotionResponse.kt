package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/** The promotions of the cart's lines ([ShoppingCartPromotionRequest]'s answer). */
class ShoppingCartPromotionResponse(
    @SerializedName("Data") val data: Data?,
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
) {
    /** The cart's promotion-engine rows and, per line, whether it takes part in a promotion. */
    class Data(
        @SerializedName("PromotionList") val promotionList: List<Promotion>?,
        @SerializedName("TelreMex") val telreMex: List<SalePage>?,
    )

    /** A promotion-engine promotion the cart's lines take part in (the cart's bonus point rows). */
    class Promotion(
        @SerializedName("PromotionEngineId") val promotionEngineId: Long? = null,
        @SerializedName("TagTitle") val tagTitle: String? = null,
        @SerializedName("PromotionConditionTitle") val promotionConditionTitle: String? = null,
        @SerializedName("PromotionSubtitle") val promotionSubtitle: String? = null,
        @SerializedName("PromotionQuotaTitle") val promotionQuotaTitle: String? = null,
        @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean? = null,
    )

    /** One cart line: whether it gets a promotion reward, and whether that promotion is app-only (forces the line selected). */
    class SalePage(
        @SerializedName("SalePageId") val salePageId: Long = 0L,
        @SerializedName("SaleProductId") val saleProductId: Long = 0L,
        @SerializedName("SaleProductSKUId") val saleProductSKUId: Long = 0L,
        @SerializedName("IsPromotionReward") val isPromotionReward: Boolean? = null,
        @SerializedName("IsAppOnlyPromotion") val isAppOnlyPromotion: Boolean? = null,
    )
}
