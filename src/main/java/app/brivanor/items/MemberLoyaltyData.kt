/*
 * Carries VIP display settings, loyalty points with their dollar value, stamp points behind an
 * on/off flag, and member info; every numeric value and the member info may be null.
 */
package app.brivanor.items

import app.ui.list.ListItem
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberInfo
import java.math.BigDecimal

data class MemberLoyaltyData(
    val displaySettingsData: VIPMemberDisplaySettingsData,
    val loyaltyPoint: BigDecimal?,
    val loyaltyPointsToDollars: BigDecimal?,
    val isStampPointEnable: Boolean,
    val stampPoint: BigDecimal?,
    val vipMemberInfo: VipMemberInfo?,
) : ListItem
