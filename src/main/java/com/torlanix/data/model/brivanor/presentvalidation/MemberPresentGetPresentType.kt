package com.torlanix.data.model.brivanor.presentvalidation

/** The present getShopMemberPresent asks about; [value] is the wire code. */
enum class MemberPresentGetPresentType {
    FirstDownload,
    ;

    val value: String get() = name
}
