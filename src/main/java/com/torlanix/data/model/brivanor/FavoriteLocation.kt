package com.torlanix.data.model.brivanor

/** The member's favourite store (getVipInfo's vipMemberInfo.favoriteLocation): its location id and name. */
data class FavoriteLocation(
    val id: Long = 0,
    val name: String? = null,
)
