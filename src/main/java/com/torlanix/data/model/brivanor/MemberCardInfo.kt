package com.torlanix.data.model.brivanor

/** A level of the shop's member card plan. */
class MemberCardInfo {
    @JvmField
    var Level: Int = 0

    /** The level's description (plain text; shown when the level has no multi-language page). */
    @JvmField
    var Description: String? = null

    /** Where the level's description in the member's language is (an S3 page; empty: none). */
    @JvmField
    var descriptionMulHtmlUrl: String? = null
}
