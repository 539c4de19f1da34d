package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import json.GsonHolder

/**
 * Arguments of the promotion's gift catalog (PromotionGiftCatalogActivity): the promotion's detail
 * and the gift tag the shopper tapped. The detail travels in the bundle as JSON.
 */
data class PromotionGiftCatalogArg(
    val promotionData: PromotionEngineDetailData,
    val promotionTag: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("promotionData", GsonHolder.gson.toJson(promotionData))
        putString("promotionTag", promotionTag)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromotionGiftCatalogArg =
            PromotionGiftCatalogArg(
                GsonHolder.gson.fromJson(
                    requireNotNull(bundle.getString("promotionData")) { "promotionData is required" },
                    PromotionEngineDetailData::class.java,
                ),
                requireNotNull(bundle.getString("promotionTag")) { "promotionTag is required" },
            )
    }
}
