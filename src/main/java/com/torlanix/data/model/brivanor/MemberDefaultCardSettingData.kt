package com.torlanix.data.model.brivanor

/**
 * The answer of making a card the member's default card (WebApiServiceKt.setDefaultMemberCard with a
 * MemberDefaultCardSettingRequestBody): API0001 set; any other code is null here (a failure).
 */
data class MemberDefaultCardSettingData(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
) {
    enum class ReturnCode { API0001 }
}
