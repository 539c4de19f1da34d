package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The shop's pay and shipping type display settings (getShopPayShippingTypeDisplaySettingList):
 * return code, message and the settings. Not a ReturnCode subclass: that class's Data is a String.
 */
class ShopPayShippingReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: ShopPayShippingData? = null,
)
