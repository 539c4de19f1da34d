package com.torlanix.data.model.promotion.v2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A promotion's data: its name (the promotion list's title row, PromotionTitleViewHolder), its kind (condition type
 * and discount type, promotion2.PromotionConditionType's names and DiscountPrice / DiscountRate), its conditions
 * (PromotionDescriptionFormatter writes one line each), when it runs (the countdown row), the member tiers it is for
 * and whether some products are left out (the rules row). Handed to the promotion's info page as a parcel.
 */
@Parcelize
data class PromotionV2Data(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("TypeDef") val typeDef: String? = null,
    @SerializedName("DiscountTypeDef") val discountTypeDef: String? = null,
    @SerializedName("ConditionList") val conditionList: List<Condition> = emptyList(),
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("PromotionTargetMemberTierList") val promotionTargetMemberTierList: List<TargetMemberTier> = emptyList(),
    @SerializedName("IsHasExcludedSalePage") val isHasExcludedSalePage: Boolean = false,
) : Parcelable {

    /** One step of the promotion: reach [totalQty] pieces or [totalPrice], get [discountPrice] off or pay [discountRate] of the price. */
    @Parcelize
    data class Condition(
        @SerializedName("TotalQty") val totalQty: Int = 0,
        @SerializedName("TotalPrice") val totalPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal = BigDecimal.ZERO,
        @SerializedName("DiscountRate") val discountRate: BigDecimal = BigDecimal.ONE,
    ) : Parcelable

    /** A member tier the promotion is for: its member card's name. */
    @Parcelize
    data class TargetMemberTier(
        @SerializedName("CrmShopMemberCardName") val crmShopMemberCardName: String? = null,
    ) : Parcelable
}
