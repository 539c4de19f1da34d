/*
 * Gson model holding the optional tab list read from "TabSettings".
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

data class PromotionTabData(
    @SerializedName("TabSettings")
    val tabList: List<PromotionTab>?,
)
