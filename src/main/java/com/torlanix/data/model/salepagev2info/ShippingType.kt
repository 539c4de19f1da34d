package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/**
 * One shipping type a sale page offers: its id, its shipping profile (a shipping.RetailStoreMode
 * name), how its fee is counted (a v4.FeeTypeDef name) and its name. The readers use the wire
 * names as the property names.
 */
class ShippingType(
    @SerializedName("Id") val Id: Int = 0,
    @SerializedName("ShippingProfileTypeDef") val ShippingProfileTypeDef: String? = null,
    @SerializedName("FeeTypeDef") val FeeTypeDef: String? = null,
    @SerializedName("ShippingTypeName") val ShippingTypeName: String? = null,
)
