package app.lorrovia

import apistatus.ApiReturnCode
import app.config2.FeatureType
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.VipMemberPostData
import memberresources.R
import membersettingstate.MemberSettingEvent
import membersettingstate.MemberStatus
import webapi.WebApi

/**
 * Registers or updates the member, then emits toast and finish events. Loading is always cleared.
 */
private suspend fun BrivaNorSettingViewModel.SaveMemberDataCoroutine(postData: VipMemberPostData, showErrorHandle: Boolean) {
    val job: suspend () -> Unit = {
        // 建檔或更新
        val result = if (repository.getAppConfig().hasOuterMemberCode().not() && AppConfig.isFeatureEnabled(FeatureType.LocationMember)) {
            WebApi.registerVipMember(postData)
        } else {
            WebApi.insertOrUpdateVipMember(postData)
        }

        if (result.ReturnCode != ApiReturnCode.API0001.toString()) { // 失敗
            event.value = MemberSettingEvent.ShowError(result.Message)
        } else {
            // 重新取得 memberData 並儲存
            repository.fetchMemberData().let {
                repository.saveMemberData(memberData = it)
            }

            // block2 shows only the plain success toast, then finishes.
            runPostSaveActions(block1 = {
                // 未開啟會員資料確認流程的非註冊會員只顯示填寫成功
                val status = repository.getPresentStatus()
                val shouldOnlyShowFillSuccess = repository.getMemberStatus() != MemberStatus.Register && repository.dataSaver.isCheckMemberInfoFlowOpen.not()
                if (shouldOnlyShowFillSuccess.not() && status.Data.EnablePresentBtn) {
                    event.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_filled_success_and_get_opencard))
                } else {
                    event.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_fill_success))
                }
                event.value = MemberSettingEvent.Finish
            }, block2 = {
                event.value = MemberSettingEvent.ShowToast(repository.context.getString(R.string.brivanor_fill_success))
                event.value = MemberSettingEvent.Finish
            })
        }
    }

    try {
        job()
    } catch (e: Throwable) {
        if (showErrorHandle) {
            ErrorHandler.handleError(e)
        }
    } finally {
        // Clearing loading here also runs after an error.
        loading.value = false
    }
}
