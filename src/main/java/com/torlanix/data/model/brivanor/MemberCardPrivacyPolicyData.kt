package com.torlanix.data.model.brivanor

/** The membership cards' privacy policy (getMemberCardPrivacyPolicy): its text in [data]. */
data class MemberCardPrivacyPolicyData(
    val returnCode: String? = null,
    val message: String? = null,
    val data: String? = null,
)
