package com.torlanix.brivanor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brilavia.PasswordSettingRepository
import app.errorhandling.ErrorHandler
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.PasswordRegexSetting
import kotlinx.coroutines.launch

/**
 * The change-password page's state (BrivaNorChangePasswordFragment): sends the two passwords through
 * the login service's password call (PasswordSettingRepository.changeTorlaNixMemberPassword, its three
 * values in the order the page hands them: the current password, the new one, the shop) and keeps its
 * answer in [result]; [isLoading] is set while the call runs. A failure is reported and leaves a null
 * answer. The shop's password rule, which the page shows as hints, is kept in [passwordRule].
 */
class BrivaNorChangePasswordViewModel(
    private val repository: PasswordSettingRepository = PasswordSettingRepository(),
) : ViewModel() {
    val isLoading = MutableLiveData(false)
    val result = MutableLiveData<LoginReturnCode?>()
    val passwordRule = MutableLiveData<PasswordRegexSetting>()

    /** Loads the shop's password rule (PasswordSettingRepository.getPasswordRegexSetting); a refused answer leaves none. */
    fun fetchPasswordRegexSetting(shopId: Int) {
        viewModelScope.launch {
            try {
                repository.getPasswordRegexSetting(shopId)?.data?.let { passwordRule.value = it }
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
            }
        }
    }

    fun changePassword(oldPasswd: CharSequence, newPasswd: CharSequence, shopId: Int) {
        isLoading.value = true
        viewModelScope.launch {
            val answer = try {
                repository.changeTorlaNixMemberPassword(oldPasswd.toString(), newPasswd.toString(), shopId)
            } catch (t: Throwable) {
                ErrorHandler.handleError(t)
                null
            }
            isLoading.value = false
            result.value = answer
        }
    }
}
