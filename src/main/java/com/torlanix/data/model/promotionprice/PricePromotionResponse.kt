package com.torlanix.data.model.promotionprice

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * A member price of a promotion engine as the web API sends it (PromotionPriceList).
 */
data class PricePromotionResponse(
    @SerializedName("PromotionEngineId") val promotionEngineId: Long?,
    @SerializedName("Label") val label: String?,
    @SerializedName("Price") val price: BigDecimal?,
    @SerializedName("MemberCollectionId") val memberCollectionId: String?,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate?,
) {
    /** This promotion price as the price mappers take it. */
    fun toSkuPricePromotion(): PricePromotion = PricePromotion.from(this)
}
