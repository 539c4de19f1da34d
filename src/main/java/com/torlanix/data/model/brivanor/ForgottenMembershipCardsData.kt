package com.torlanix.data.model.brivanor

/**
 * The answer to the forgotten-card verify code (getForgottenMembershipCards): the member's cards
 * when the code is right.
 */
data class ForgottenMembershipCardsData(
    val returnCode: ReturnCode = ReturnCode.Unknown,
    val message: String? = null,
    val data: Data? = null,
) {
    /** API0001: the code is right; API0007: the code is wrong; API0008: the code has expired. */
    enum class ReturnCode { API0001, API0007, API0008, Unknown }

    data class Data(val membershipCardList: List<Card>? = null)

    /** One forgotten card: its code and its design (a [MembershipCardMeta.CardMeta] id). */
    data class Card(
        val membershipCardCode: String = "",
        val cardMetaId: String = "",
    )
}
