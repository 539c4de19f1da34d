package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * The answer to collecting a coupon at a chosen store (CouponApiClient.collectLocationCoupon):
 * API0001 collected, API0004 collected but not usable before [CollectLocationCouponData.usingStartDateTime].
 */
data class CollectLocationCouponResponse(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: CollectLocationCouponData?,
)

data class CollectLocationCouponData(
    @SerializedName("CouponSlaveId") val couponSlaveId: Long?,
    @SerializedName("UsingStartDateTime") val usingStartDateTime: TorlanixDate?,
)
