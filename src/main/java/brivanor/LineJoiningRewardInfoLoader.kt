/*
 * Loads LINE joining reward info into the status holder, then refreshes coupon info on the first
 * run and point info on later runs. On any failure it stores an empty reward list so readers still
 * find a value. The error is reported only when isLatestVersionCheckNecessity is true.
 */
package brivanor

import app.errorhandling.ErrorHandler
import app.livedata.refreshLiveData
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward

internal suspend fun loadLineJoiningRewardInfo(
    isLatestVersionCheckNecessity: Boolean,
    viewModel: BrivaNorViewModelV3,
    appVer: String,
    lang: String,
) {
    val repo = viewModel.repo

    try {
        repo.getLineJoiningRewardInfo(AppConfig.getShopId(), appVer, lang)
            .collect(LineJoiningRewardInfoCollector(viewModel))

        val hasDoneDialog =
            viewModel.memberHelper.prefs.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)

        // 第一次引導綁定時
        if (!hasDoneDialog) {
            // Setting the flag here sends every later load down the point-info branch.
            viewModel.memberHelper.prefs.edit()
                .putBoolean("com.login.have.done.line.binding.coupon.dialog", true).apply()

            viewModel.memberCouponInfo.refreshLiveData()
        } else {
            viewModel.memberPointInfo.refreshLiveData()
        }

    } catch (t: Throwable) {
        if (isLatestVersionCheckNecessity) {
            ErrorHandler.handleError(t)
        }

        // This also runs when the preference or refresh steps throw, and it replaces info the
        // collector has already stored.
        repo.statusHolder.lineJoiningRewardInfo = LineJoiningRewardInfoData(
            LineReward(JoiningRewards(emptyList()))
        )
    }
}
