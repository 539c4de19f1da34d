package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The promotion's detail; its fields come with the promotion screens that read them. It travels
 * to the promotion page inside the page's arguments. PromoteDetailFragment shows the name, the top
 * block text, the period (with its countdown) and the rules (one rule, or a list for the gift and point types); its engine type gives
 * the cart state (PromoteCartState); the gift catalog asks for its gift steps (giftRules) by its id; its notices
 * (prompts) show one after another when the page opens. The promotion page's presenter reads its picture, the member tier
 * label, whether it runs always (isRegular: no period shown), the member tiers it is for, its product groups, the
 * collection a free gift's reach-price promotion must take from, and its products' categories.
 */
@Parcelize
class PromotionEngineDetailData(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("TopBlockText") val topBlockText: String? = null,
    @SerializedName("Rule") val rule: String? = null,
    @SerializedName("RuleList") val ruleList: List<String>? = null,
    @SerializedName("PromotionEngineType") val promotionEngineType: String? = null,
    @SerializedName("PromotionId") val promotionId: Int = 0,
    @SerializedName("GiftRules") val giftRules: List<PromotionEngineDetailGiftRule>? = null,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate? = null,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate? = null,
    @SerializedName("ExtraDateTimeText") val extraDateTimeText: String? = null,
    @SerializedName("Prompts") val prompts: List<Prompt>? = null,
    @SerializedName("PromotionImageUrl") val promotionImageUrl: String? = null,
    @SerializedName("PromotionTopLabel") val promotionTopLabel: String? = null,
    @SerializedName("IsRegular") val isRegular: Boolean? = null,
    @SerializedName("PromotionEngineMemberTierList") val promotionEngineMemberTierList: List<String>? = null,
    @SerializedName("GroupList") val groupList: List<PromotionEngineGroup>? = null,
    @SerializedName("MustCollectionId") val mustCollectionId: String? = null,
) : Parcelable {
    /** The categories of the promotion's products (its category filter); not carried to the pages it opens. */
    @IgnoredOnParcel
    @SerializedName("CategoryList") val categoryList: List<Category>? = null
}
