package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Binds a membership card to the member, by its card code.
 */
data class MemberBindCardRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("CardCode") val cardCode: String,
)
