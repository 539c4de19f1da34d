package com.torlanix.data.model.brivanor

/**
 * The answer of unbinding a membership card from the member (WebApiServiceKt.unbindMemberCard with a
 * MemberCardUnbindRequestBody): API0001 unbound, API0002 the card is not one the member can unbind (the
 * online card, or a card bound to no one or to someone else); any other code is null here (a failure).
 */
data class MemberCardUnbindData(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
) {
    enum class ReturnCode { API0001, API0002 }
}
