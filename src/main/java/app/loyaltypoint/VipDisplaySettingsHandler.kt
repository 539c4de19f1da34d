/*
 * Checks the display-settings response, copies its flags into the model and AppConfig, and hands
 * the settings on so that MemberCardsLoader can read isEnableMembershipCard. A return code other
 * than API0001 throws ApiErrorException with the response message.
 */
package app.loyaltypoint

import app.api.ApiReturnCode
import app.settings.AppConfig

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class VipDisplaySettingsHandler(
    private val model: LoyaltyPointModel,
) : Function1<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData> {
    override fun invoke(result: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData {
        if (ApiReturnCode.API0001.toString() != result.returnCode) {
            throw ApiErrorException(result.message)
        }
        // With an accepted code, null data still throws a NullPointerException here.
        result.data!!.let {
            model.showPointExchangeECoupon = it.IsShowPointExchangeECoupon
            model.showPointSwapEntry = it.isShowPointSwapEntry
            AppConfig.setMemberFlagB(it.isEnableMembershipCard)
            AppConfig.setMemberPrivacyFlag(it.isEnableStoredValue)
            AppConfig.applyWalletSetting(it.walletSettingData)
        }
        return result.data!!
    }
}
