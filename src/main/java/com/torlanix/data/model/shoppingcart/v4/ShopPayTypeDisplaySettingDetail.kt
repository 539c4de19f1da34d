package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * One pay type's display setting from the shop's pay and shipping display settings: the pay type
 * it is for, the promotion text (tag, then message) with its colour and link, shown until
 * [displayEndDateTime], and whether the row starts expanded and where its text comes from.
 */
class ShopPayTypeDisplaySettingDetail(
    @SerializedName("PayTypeDef")
    val payTypeDef: String = "",
    @SerializedName("DisplayText")
    val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode")
    val colorCode: String = "",
    @SerializedName("LinkUrl")
    val linkUrl: String? = null,
    @SerializedName("DisplayEndDateTime")
    val displayEndDateTime: TorlanixDate,
    @SerializedName("DisplayTextSource")
    val displayTextSource: String? = null,
    @SerializedName("DefaultExpand")
    val defaultExpand: Boolean? = null,
)
