package com.torlanix.invitecode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiReturnCode
import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import app.helper.FeatureFlags
import app.settings.AppConfig
import invitecode.InviteCodeDetailData
import kotlinx.coroutines.launch

/**
 * The invite-code page's state: whether a member is signed in, the member's invite code and its
 * campaign (web API getInvitePromoCode), whether the campaign is running, and the loading state.
 */
class InviteCodeViewModel : ViewModel() {

    val isLoginMember = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val inviteCode = MutableLiveData<String>()
    val isActivate = MutableLiveData<Boolean>()
    val detail = MutableLiveData<InviteCodeDetailData>()

    /** Loads the signed-in member's code; a guest gets the sign-in view and no call. */
    fun load() {
        val loggedIn = FeatureFlags.isLoggedIn()
        isLoginMember.value = loggedIn
        if (!loggedIn) return
        isLoading.value = true
        viewModelScope.launch {
            try {
                val response = WebApiClient.getInvitePromoCode(AppConfig.getMinAppVersion().toLong(), 0L)
                val data = response.data
                if (ApiReturnCode.from(response.returnCode) == ApiReturnCode.API0001 && data != null) {
                    inviteCode.value = data.code
                    isActivate.value = data.isActivated
                    detail.value = data
                } else {
                    isActivate.value = false
                }
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
                isActivate.value = false
            } finally {
                isLoading.value = false
            }
        }
    }
}
