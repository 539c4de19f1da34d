package com.torlanix.data.model.brivanor

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/** The shop's member card plan: its card levels and the plan's own rules. */
@Parcelize
class CrmShopMemberCardData(
    @JvmField
    var MemberCardList: ArrayList<MemberCardInfo>? = null,

    /** The plan's settings (its description: how the levels work). */
    @JvmField
    var MemberCardSetting: MemberCardSetting? = null,
) : Parcelable

/** The settings of the shop's member card plan. */
@Parcelize
class MemberCardSetting(
    /** The plan's description (HTML); empty: the member level page offers none. */
    @JvmField
    var Description: String? = null,

    /** How members move between levels (app.brivanor.description.UpgradeType: TierByTier or DirectUpgrade). */
    @JvmField
    var UpgradeType: String? = null,
) : Parcelable

/** A condition of a card level (to reach or keep it): its kind and the amount it takes. */
@Parcelize
class MemberCardCondition(
    @JvmField
    var Type: String? = null,

    @JvmField
    var Value: BigDecimal = BigDecimal.ZERO,
) : Parcelable

/** A condition to reach a card level (MemberCardInfo.UpgradeConditionList). */
typealias MemberUpgradeCondition = MemberCardCondition

/** A condition to keep a card level (MemberCardInfo.RenewConditionList). */
typealias MemberRenewCondition = MemberCardCondition
