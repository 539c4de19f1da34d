package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * One store where a coupon can be redeemed.
 */
data class CouponAvailableLocation(
    @SerializedName("Latitude") val latitude: Double?,
    @SerializedName("LocationId") val locationId: Long? = null,
    @SerializedName("CityName") val cityName: String? = null,
    @SerializedName("LocationName") val locationName: String? = null,
    @SerializedName("Address") val address: String? = null,
    @SerializedName("LocationCode") val locationCode: String? = null,
    @SerializedName("Qty") val qty: Int? = null,
)
