package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/**
 * The answer to exchanging points for a coupon: the return code, the member's new copy of the
 * coupon (its slave id) and the server's message (shown in the dialog after the exchange).
 */
data class ExchangePointCouponReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("ECouponSlaveId") val eCouponSlaveId: Long = 0L,
    @SerializedName("Message") val message: String = "",
)
