package com.torlanix.data.model.brivanor

/** The shop's member card plan: its card levels. */
class CrmShopMemberCardData {
    @JvmField
    var MemberCardList: List<MemberCardInfo>? = null
}
