package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/**
 * One of the promotion tab settings (PromotionTabData.tabList, JSON "TabSettings"): the tab's title and the kind of
 * promotions it lists (null: every kind).
 */
class PromotionTab(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Type") val type: PromotionTabType? = null,
)
