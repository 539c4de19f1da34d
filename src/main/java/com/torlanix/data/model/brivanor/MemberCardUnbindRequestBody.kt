package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Unbinds a membership card from the member.
 */
data class MemberCardUnbindRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("CardCode") val cardCode: String,
)
