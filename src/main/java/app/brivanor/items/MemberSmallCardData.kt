/*
 * Gathers the data for one member card list item: VIP and CRM member, tier and card models with an
 * isCRM flag, display settings, trades, shipping and gift info, images and employee referral info.
 */
package app.brivanor.items

import app.ui.list.ListItem
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.FullCostGiftData
import com.torlanix.data.model.brivanor.ShippingStatusData
import com.torlanix.data.model.brivanor.TradesInfo
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipShopMemberCard
import referee.EmployeeReferralInfoWrapper

/**
 * The two flags, both image URLs and the referral info are required; every other field may be
 * null.
 */
data class MemberSmallCardData(
    val memberTierCalculateDescription: String?,
    val vipMemberData: VipMemberData?,
    val vipShopMemberCard: VipShopMemberCard?,
    val crmMemberTier: CrmMemberTier?,
    val crmShopMemberCardData: CrmShopMemberCardData?,
    val isCRM: Boolean,
    val vipMemberDisplaySettingsData: VIPMemberDisplaySettingsData?,
    val hasCarrierCode: Boolean,
    val tradesInfo: TradesInfo?,
    val shippingStatusData: ShippingStatusData?,
    val fullCostGiftData: FullCostGiftData?,
    val avatarUrl: String,
    val cardImageUrl: String,
    val employeeReferralInfo: EmployeeReferralInfoWrapper,
) : ListItem
