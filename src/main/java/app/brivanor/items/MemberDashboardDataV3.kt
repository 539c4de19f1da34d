/*
 * Bundles VIP display settings, a carrier-code flag and a wallet-manage click callback into one
 * list item.
 */
package app.brivanor.items

import brivanor.DismissBrivaNorLambda
import app.ui.list.ListItem
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData

data class MemberDashboardDataV3(
    val settingData: VIPMemberDisplaySettingsData,
    val hasCarrierCode: Boolean,
    val onWalletManageClick: DismissBrivaNorLambda,
) : ListItem
