package com.torlanix.data.model.brivanor

/**
 * The answer of binding a card by its code (WebApiServiceKt.setDefaultMemberCard with a
 * MemberBindCardRequestBody): API0001 bound (data holds the bound card's code), API0002 no card has that
 * code; any other code is null here (a failure).
 */
data class MemberBindCardData(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(val membershipCardCode: String? = null)

    enum class ReturnCode { API0001, API0002 }
}
