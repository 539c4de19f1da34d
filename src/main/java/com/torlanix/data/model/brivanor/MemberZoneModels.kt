package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** The member's in-store trades summary (getMemberLocationTradesSummary): merged into the member's VIP data by the member zone. */
data class MemberLocationTradesSummaryRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val datum: Datum? = null,
) {
    data class Datum(
        val locationTradesSum: BigDecimal? = null,
        val vipMemberChannelList: List<VipMemberChannel>? = null,
        val vipMemberCustomRuleList: List<VipMemberCustomRule>? = null,
    )
}

/** How the member's tier is calculated, as text (getMemberTierCalculateDescription). */
data class MemberTierCalculateDescription(
    val returnCode: String? = null,
    val message: String? = null,
    val data: MemberTierCalculateDescriptionData = MemberTierCalculateDescriptionData(),
)

data class MemberTierCalculateDescriptionData(
    val memberTierCalculateDescription: String? = null,
)

/** The member zone's settings list (getBrivaNorSettingList), kept and saved as it came. */
class BrivanorSettingListReturnCode

/** The member zone's custom display links (getVipMemberCustomLinkSettings), kept and saved as they came. */
class VipMemberDisplayLink {
    var returnCode: String? = null
    var data: List<app.memberzoneitem.MemberMenu.DisplayLink>? = null
}

/** The member's gift-with-purchase present (getMemberPresentWithPurchase), kept and saved as it came. */
class FullCostGift

/** The shop's CRM member card plan (getCrmShopMemberCardInfo). */
class CrmShopMemberCard {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Data: CrmShopMemberCardData? = null
}
