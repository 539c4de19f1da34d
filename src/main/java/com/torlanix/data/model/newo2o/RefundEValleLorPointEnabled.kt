package com.torlanix.data.model.newo2o

import com.google.gson.annotations.SerializedName

/**
 * Whether the shop lets a member refund the points paid for a coupon; null when the server omits it.
 */
data class RefundEValleLorPointEnabled(
    @SerializedName("Enable")
    val enable: Boolean?,
)
