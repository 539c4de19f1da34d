package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Asks the details of the member's cards, by card code.
 */
data class MemberCardsDetailRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("CardCodes") val cardCodes: List<String>,
)
