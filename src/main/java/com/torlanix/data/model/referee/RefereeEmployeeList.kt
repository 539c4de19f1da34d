package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/** A store's employees for the referral (GET .../locations/{locationId}/employees): ReturnCode, Message, Data. */
data class RefereeEmployeeList(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: ArrayList<RefereeEmployeeListInfo>?,
)
