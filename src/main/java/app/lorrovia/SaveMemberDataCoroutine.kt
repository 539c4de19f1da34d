/*
 * Saves member data for the settings view model and reports the outcome through eventLive. The
 * suspend extension picks the register or insert/update API and emits ShowError on a failing
 * return code. On success it refetches and stores member data, then hands two toast-and-Finish
 * paths to continueAfterUpdate. The class wraps this as a suspend function over a CoroutineScope,
 * passing isSubmit as the error-report flag.
 */
package app.lorrovia

import app.api.ApiReturnCode
import app.api.continuation.WebApiClient
import app.config2.FeatureType
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.VipMemberPostData
import app.memberzonesetting.MemberSettingEvent
import app.resources.R
import app.zenmetix.BrivanorDataStore
import kotlinx.coroutines.CoroutineScope
import memberstate.MemberStatus

private suspend fun BrivaNorSettingViewModel.SaveMemberDataCoroutine(postData: VipMemberPostData, showErrorHandle: Boolean) {
    val job: suspend () -> Unit = {
        // 建檔或更新
        val result = if (AppConfig.hasOuterMemberCode().not() && AppConfig.isFeatureEnabled(FeatureType.LocationMember)) {
            WebApiClient.registerVipMember(postData)
        } else {
            WebApiClient.insertOrUpdateVipMember(postData)
        }

        if (result.ReturnCode != ApiReturnCode.API0001.toString()) { // 失敗
            eventLive.value = MemberSettingEvent.ShowError(result.Message)
        } else {
            // 重新取得 memberData 並儲存
            repository.fetchMemberData().let {
                repository.saveMemberData(memberData = it)
            }

            continueAfterUpdate(block1 = {
                // 未開啟會員資料確認流程的非註冊會員只顯示填寫成功
                val status = repository.fetchPresentStatus()
                val shouldOnlyShowFillSuccess = repository.getMemberStatus() != MemberStatus.Register && BrivanorDataStore.getPreferences().getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false).not()
                if (shouldOnlyShowFillSuccess.not() && status.Data?.EnablePresentBtn == true) {
                    eventLive.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_filled_success_and_get_opencard))
                } else {
                    eventLive.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_fill_success))
                }
                eventLive.value = MemberSettingEvent.Finish
            }, block2 = {
                eventLive.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_fill_success))
                eventLive.value = MemberSettingEvent.Finish
            })
        }
    }

    try {
        job()
    } catch (e: Throwable) {
        // Exceptions are dropped silently unless showErrorHandle is true.
        if (showErrorHandle) {
            ErrorHandler.handleError(e)
        }
    } finally {
        // Runs after success, failure and exception alike, so the loading flag is cleared on every
        // path.
        loadingState.value = false
    }
}

/** The member data save as the submit button launches it: [isSubmit] = errors are reported. */
class SaveMemberDataCoroutine(
    private val isSubmit: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val data: VipMemberPostData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.SaveMemberDataCoroutine(data, isSubmit)
}
