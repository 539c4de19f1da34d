package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/**
 * The member's info as the CMS member card block shows it (getComplexMemberInfo): the member's tier, the avatar,
 * the shop's tiers with what reaches or keeps each, and (when asked for) the member's cards with their points.
 * Every field may be missing, so the empty root stands for a failed call.
 */
data class ComplexMemberInfoRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val crmMemberTierData: CrmMemberTierData? = null,
        val avatarUrl: String? = null,
        val memberTierSettings: List<MemberTierSetting>? = null,
        val membershipCards: List<MembershipCard>? = null,
    )

    /** The member's current tier, its name as the member card shows it, and what the member spent (TradesSum). */
    data class CrmMemberTierData(
        val crmMemberTierLevel: Int = 0,
        val crmMemberTierName: String? = null,
        val memberCardName: String? = null,
        val tradesSum: BigDecimal? = null,
    )

    /** One of the shop's tiers: what reaches it (upgrade) and what keeps it (renew); a hidden tier is not shown as a target. */
    data class MemberTierSetting(
        val level: Int = 0,
        val name: String? = null,
        val isHiddenLevel: Boolean? = null,
        val upgradeConditionList: List<Condition>? = null,
        val renewConditionList: List<Condition>? = null,
    )

    /** A tier condition: its kind (Type, e.g. "TradesSum") and the amount it needs. */
    data class Condition(
        val Type: String? = null,
        val Value: BigDecimal? = null,
    )

    /** A card bound to the member, with its design's image and its points, their worth and the stored value. */
    data class MembershipCard(
        val membershipCardCode: String = "",
        val imageUrl: String? = null,
        val isDefault: Boolean? = null,
        val points: BigDecimal? = null,
        val pointsToDollars: BigDecimal? = null,
        val walletAmount: BigDecimal? = null,
    )
}
