package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Makes a membership card the member's default card.
 */
data class MemberDefaultCardSettingRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("CardCode") val cardCode: String,
)
