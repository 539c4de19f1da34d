/*
 * Gson envelope for a refund toggle reply, pairing return code and message with a
 * RefundEValleLorPointEnabled payload.
 */
package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

data class RefundECouponExPointToggleResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: RefundEValleLorPointEnabled,
)
