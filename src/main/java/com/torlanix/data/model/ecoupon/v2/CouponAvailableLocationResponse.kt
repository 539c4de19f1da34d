package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * The stores where a coupon can be redeemed (getAvailableLocationsByECouponId).
 */
data class CouponAvailableLocationResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: List<CouponAvailableLocation>?,
    @SerializedName("Message") val message: String?,
)
