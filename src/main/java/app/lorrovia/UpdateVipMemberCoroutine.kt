/*
 * Coroutine body that posts the VIP member registration-setting update with the card id, the
 * stored guid and the check options. On success it hands continueAfterUpdate two suspend blocks:
 * the present-status check and a plain loading reset. Any other return code resets loading, and
 * exceptions reach ErrorHandler only when crashOnError is set.
 */
package app.lorrovia

import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import kotlinx.coroutines.CoroutineScope
import app.errorhandling.ErrorHandler
import app.api.continuation.WebApiClient
import app.resource.UserPreferences
import returncode.ApiReturnCode

class UpdateVipMemberCoroutine(
    private val crashOnError: Boolean,
    private val state: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData,
    private val cardId: Int,
    private val checkResult: OptionsCheckGroup.CheckedState,
    private val showBirthdayPresent: Boolean,
    private val isBirthdaySetting: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val state = state
            val updateApiResponse = WebApiClient.updateVipMemberForRegistrationSetting(
                postData, cardId, UserPreferences().getString("com.torlanix.app.guid"),
                checkResult.isChecked,
                checkResult.firstOption,
                checkResult.secondOption,
                checkResult.thirdOption,
            )
            // Success means the return code string equals API0001's string form, and any other
            // value counts as failure.
            val success = updateApiResponse.ReturnCode == ApiReturnCode.API0001.toString()
            if (success) {
                state.continueAfterUpdate(
                    { CheckPresentStatusCoroutine(showBirthdayPresent, isBirthdaySetting, state).run() },
                    { ResetLoadingCoroutine(state, isBirthdaySetting).run() },
                )
            } else {
                state.resetLoading(isBirthdaySetting)
            }
        } catch (e: Throwable) {
            if (crashOnError) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // This runs after success, failure or a caught exception, so loadingState ends false
            // even when an error is swallowed.
            state.loadingState.value = false
        }
    }
}
