package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * Whether a coupon can be used on a sale page (getCouponAvailability); a null Data counts as unavailable.
 */
data class CouponAvailabilityResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Boolean?,
    @SerializedName("Message") val message: String?,
)
