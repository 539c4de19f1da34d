package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName

/**
 * Whether the member is in a promotion's scope (isMatchedUserScopes), with the matching member card.
 */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: MatchedUserScope?,
    @SerializedName("Message") val message: String?,
)

data class MatchedUserScope(@SerializedName("MemberCardId") val memberCardId: Long?)
