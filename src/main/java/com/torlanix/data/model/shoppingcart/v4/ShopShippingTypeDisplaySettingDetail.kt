package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * One shipping type's display setting from the shop's pay and shipping display settings: the
 * shipping type it is for and its promotion text (tag, then message) with its colour, shown until
 * [displayEndDateTime].
 */
class ShopShippingTypeDisplaySettingDetail(
    @SerializedName("ShopShippingTypeId")
    val shopShippingTypeId: Long? = null,
    @SerializedName("DisplayText")
    val displayText: List<String> = emptyList(),
    @SerializedName("ColorCode")
    val colorCode: String = "",
    @SerializedName("DisplayEndDateTime")
    val displayEndDateTime: TorlanixDate,
)
