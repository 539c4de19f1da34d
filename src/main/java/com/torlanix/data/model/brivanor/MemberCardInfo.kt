package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A level of the shop's member card plan. */
@Parcelize
class MemberCardInfo(
    @JvmField
    var Level: Int = 0,

    /** The level's name. */
    @JvmField
    var Name: String? = null,

    /** The level's description (plain text; shown when the level has no multi-language page). */
    @JvmField
    var Description: String? = null,

    /** Where the level's description in the member's language is (an S3 page; empty: none). */
    @JvmField
    var descriptionMulHtmlUrl: String? = null,

    /** What keeps the level for another period (the first one's amount is the renew rule shown). */
    @JvmField
    var RenewConditionList: ArrayList<MemberCardCondition>? = null,

    /** What reaches the level ("TradesSum": the running total, "OneDayTradesSum": one day's spending). */
    @JvmField
    var UpgradeConditionList: ArrayList<MemberCardCondition>? = null,

    /** A level reached by buying given items (its trade sum is not shown); null: no. */
    @JvmField
    var isSpecificItemLevel: Boolean? = null,

    /** A level not shown among those to reach; null: shown. */
    @JvmField
    var isHiddenLevel: Boolean? = null,
) : Parcelable
