package com.torlanix.data.model.brivanor

/** The shop's membership card designs (getMembershipCardMeta): each card type's id, title and image. */
data class MembershipCardMeta(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<CardMeta>? = null,
) {
    data class CardMeta(
        val id: String = "",
        val title: String? = null,
        val imageUrl: String? = null,
    )
}
