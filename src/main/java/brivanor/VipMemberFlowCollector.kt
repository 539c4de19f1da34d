/*
 * Uses each flow emission purely as a refresh signal. Every emit pushes the repo's statusHolder
 * into the view model's crmMemberTier and refreshes memberPersonalInfo; then, only if the
 * LocationMember or MemberModule feature is on, it may persist VIP member data through the view
 * model's memberHelper.
 */
package brivanor

import app.config2.FeatureType
import app.livedata.refreshLiveData
import app.zenmetix.RegistrationSettingHelper
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import kotlinx.coroutines.flow.FlowCollector

class VipMemberFlowCollector<T>(val viewModel: BrivaNorViewModelV3) : FlowCollector<T> {
    /**
     * The emitted value is ignored; everything here is read from the repo's current
     * brivanorState.
     */
    override suspend fun emit(value: T) {
        val repo = viewModel.repo
        viewModel.crmMemberTier.value = repo.statusHolder
        viewModel.memberPersonalInfo.refreshLiveData()

        if (AppConfig.isFeatureEnabled(FeatureType.LocationMember) || AppConfig.isFeatureEnabled(
                FeatureType.MemberModule)) {
            val vipMemberData: VipMemberDataRoot? = repo.statusHolder.vipMemberDataRoot

            // Nothing is saved unless the status type exists and is not a normal type. In that
            // case the status type is stored, and full name and gender are stored only when
            // vipMemberInfo is present.
            vipMemberData?.datum?.vipMember?.statusTypeDef?.let {
                if (!(RegistrationSettingHelper.isNormalType(it))) {
                    if (vipMemberData != null) {
                        val memberStore = viewModel.memberHelper
                        memberStore.saveStatusType(vipMemberData)

                        vipMemberData.datum?.vipMemberInfo?.let {
                            memberStore.saveFullName(it.fullName)
                            memberStore.saveGender(it.gender)
                        }
                    }
                }
            }
        }
    }
}
