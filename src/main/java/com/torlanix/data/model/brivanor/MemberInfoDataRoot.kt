package com.torlanix.data.model.brivanor

/**
 * The member as the CMS member card block names it (getCmsMemberCardMemberInfo): the member's full name. The empty
 * root stands for a failed call (the card shows a blank name).
 */
data class MemberInfoDataRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val fullName: String? = null,
    )
}
