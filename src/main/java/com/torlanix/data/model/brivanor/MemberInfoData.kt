package com.torlanix.data.model.brivanor

/** The member's info (getMemberInfo): avatar and the membership cards bound to the member. */
data class MemberInfoData(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val avatarUrl: String? = null,
        val membershipCards: List<MembershipCard>? = null,
    )

    /** A bound card: its code, the id of its card design (MembershipCardMeta), default and online flags. */
    data class MembershipCard(
        val membershipCardCode: String = "",
        val cardMetaId: String = "",
        val isDefault: Boolean = false,
        val isOnline: Boolean = false,
    )
}
