package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The shop's promotion discount list (getShopPromotionDiscountList): return code, message and the promotions
 * (Data.PromotionList). The member zone caches it as JSON; the promotion list's tabs (PromotionDiscountDataFragment)
 * show it. Its own Data type, so it does not extend ReturnCode, whose Data is text.
 */
class PromotionDiscount {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    var Data: PromotionDiscountData? = null

    val returnCode: String? get() = ReturnCode

    /** The promotions, none when the answer carried no Data. */
    val data: PromotionDiscountData get() = Data ?: PromotionDiscountData()
}

/** The promotions of one list page. */
class PromotionDiscountData(
    @SerializedName("PromotionList") val promotionList: List<PromotionDiscountItem> = emptyList(),
)

/** One promotion: its id, name, period, and whether the promotion engine runs it (its page is the engine's). */
class PromotionDiscountItem(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
    /** Whether the promotion runs in the shop's stores only (its page is then the engine's detail page). */
    @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean = false,
)
