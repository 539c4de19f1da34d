/*
 * Decides, once member data loads, whether the fragment must show the member info check or can go
 * on to refresh. The checks run only when MemberCheckUtils requires them, savedState is null, and
 * the VIP display settings are missing, have no data, or allow VIP info. Any check that matches
 * shows the member info check and returns early, which skips line binding, the carrier flag and
 * the refresh.
 */
package brivanor

import app.config2.FeatureType
import app.member2.MemberEmptyHolderD
import app.brilavia.MemberType
import app.settings.AppConfig
import app.util.MemberCheckUtils
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class BrivaNorLoadCallback(
    private val fragment: BrivaNorFragmentV3,
) : (MemberEmptyHolderD) -> Unit {
    override fun invoke(emptyHolderD: MemberEmptyHolderD) {
        with(fragment) {
            val context = context
            if (MemberCheckUtils.needsMemberCheck(context) && savedState == null) {
                val vipMemberDisplaySettings = viewModel.repo.statusHolder.vipMemberDisplaySettings
                val data = vipMemberDisplaySettings?.data
                if (vipMemberDisplaySettings == null || data == null || data.IsShowVipMemberInfo) {
                    // Member module
                    if (AppConfig.isFeatureEnabled(FeatureType.MemberModule) && viewModel.memberHelper.getStatusType().orEmpty().isEmpty()) {
                        // Reached when the member module is enabled and the status type is null or
                        // empty.
                        BrivaNorFragmentV3.showMemberInfoCheck(fragment)
                        return
                    }

                    // Member module OR Location base member
                    if ((AppConfig.isFeatureEnabled(FeatureType.MemberModule) && viewModel.memberHelper.getStatusType().orEmpty().equals(
                            MemberType.Normal.getName(),
                            ignoreCase = true)) || (AppConfig.isFeatureEnabled(FeatureType.LocationMember) && !viewModel.memberHelper.getStatusType().orEmpty().equals(
                            MemberType.LocationVip.getName(),
                            ignoreCase = true)
                    ))
                        {
                        // Reached for a Normal status under the member module, or for any status
                        // other than LocationVip under location membership, an empty status
                        // included. Both comparisons ignore case.
                        BrivaNorFragmentV3.showMemberInfoCheck(fragment)
                        return
                    }

                    // Check-member-info flow flag
                    if (viewModel.repo.dataSaver.isMemberCheckNecessity()) {
                        BrivaNorFragmentV3.showMemberInfoCheck(fragment)
                        return
                    }
                }
            }
            viewModel.triggerLineBindingFlow()
            // The flag is true only when a carrier code exists and is non-empty. A null anywhere
            // in the chain gives false.
            carrierFlag = viewModel.repo.statusHolder.vipMemberDataRoot.datum.vipMemberInfo?.carrierCode?.length?.let {
                it > 0
            } ?: false

            BrivaNorFragmentV3.refreshBrivaNor(fragment)
        }
    }
}
