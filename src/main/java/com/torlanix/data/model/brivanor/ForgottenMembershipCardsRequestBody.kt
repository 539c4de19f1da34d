package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * Asks the membership cards of a member who forgot them, proven by the SMS/voice verify code.
 */
data class ForgottenMembershipCardsRequestBody(
    @SerializedName("AppVersion") val appVersion: Int,
    @SerializedName("VerifyCode") val verifyCode: String,
)
