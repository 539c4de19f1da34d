package com.torlanix.module.login.socialsignin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.LoginReturnCode
import socialsignin.SocialChecksum
import socialsignin.SocialSignInRegisterRepository

/**
 * The social sign-in register page's state (SocialSignInRegisterFragment.registerViewModel): the
 * Facebook/LINE register request the page's confirm dialog starts (socialsignin facebookRegisterCoroutine /
 * lineRegisterCoroutine over [repository]) and what its answer leads to: the SMS checksum step
 * ([checksum]), a message ([infoMessage], [errorMessage]) or the verify step ([needsVerify]), with the
 * page's loading mask ([isLoading]).
 */
class SocialSignInRegisterViewModel(val repository: SocialSignInRegisterRepository) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val checksum = MutableLiveData<SocialChecksum>()
    val infoMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    val needsVerify = MutableLiveData<Boolean>()

    /** The answer of the number's check (socialsignin.SocialSignInPhoneCallback): the number can be used, or its error. */
    val phoneNumberState = MutableLiveData<PhoneCheckState>()

    /** What the check of the typed number found. */
    sealed class PhoneCheckState {
        /** The number can be used (API3701): the register step may start. */
        object PhoneNumberExistsState : PhoneCheckState()

        /** The number can't be used; [message] is shown under the input. */
        data class ErrorMessageState(val message: String) : PhoneCheckState()
    }

    /**
     * The Facebook register answer, read by the return codes the LINE register's answer is read by
     * (lineRegisterCoroutine): the checksum step (open flow on API3001), a message, or the verify
     * step; other codes leave the state as it is.
     */
    fun handleFacebookRegisterResult(response: LoginReturnCode) {
        when (response.returnCode) {
            "API3001" -> checksum.value = SocialChecksum(isOpenFlow = true)
            "API3311" -> checksum.value = SocialChecksum()
            "API3312" -> response.message?.let { infoMessage.value = it }
            "API3313", "API3319" -> response.message?.let { errorMessage.value = it }
            "API3315" -> checksum.value = SocialChecksum(isSmsOutOfLimit = true)
            "API3314" -> needsVerify.value = true
        }
    }
}
