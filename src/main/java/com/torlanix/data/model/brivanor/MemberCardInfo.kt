package com.torlanix.data.model.brivanor

/** A level of the shop's member card plan. */
class MemberCardInfo {
    @JvmField
    var Level: Int = 0
}
