package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * One store where a coupon can be redeemed.
 */
data class CouponAvailableLocation(
    @SerializedName("Latitude") val latitude: Double?,
)
