package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.ForgetCardSingletonsC
import app.dialogs.ShowErrorMessage
import app.dialogs.ShowProgressbar
import app.dialogs.getForgottenMembershipCardsCoroutine
import app.dialogs.getForgetCardDataCoroutine
import app.lifecycle.gate.MutableLiveData2
import app.livedata.refreshLiveData
import app.brivanor.cardmanager.MemberCardManagerRepo
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import app.dialogs.BindForgottenMemberCardsResult
import app.dialogs.bindForgottenMemberCardsCoroutine

/**
 * Holds the forgotten-card flow state; each flow is exposed as lazily created live data that the
 * fragment observes and routes to the callbacks below.
 */
class ForgetMemberCardViewModel(
    val repository: MemberCardManagerRepo,
) : ViewModel() {
    val loadingState: MutableLiveData2<ShowProgressbar> by lazy { MutableLiveData2<ShowProgressbar>() }
    val errorState: MutableLiveData2<ShowErrorMessage> by lazy { MutableLiveData2<ShowErrorMessage>() }
    val verifyEvent: MutableLiveData2<VerifyCodeFragment.CodeType> by lazy { MutableLiveData2<VerifyCodeFragment.CodeType>() }
    val sendEvent: MutableLiveData2<Unit> by lazy { MutableLiveData2<Unit>() }
    val voiceCodeResult: MutableLiveData2<ForgetCardStatusResult> by lazy { MutableLiveData2<ForgetCardStatusResult>() }
    val verifyCodeSent: MutableLiveData2<ForgetCardSingletonsC> by lazy { MutableLiveData2<ForgetCardSingletonsC>() }
    val limitEvent: MutableLiveData2<VerifyCodeSendResult> by lazy { MutableLiveData2<VerifyCodeSendResult>() }
    val enableResult: MutableLiveData2<ForgottenMemberCardsResult> by lazy { MutableLiveData2<ForgottenMemberCardsResult>() }
    val memberCardsEvent: MutableLiveData2<Unit> by lazy { MutableLiveData2<Unit>() }
    /** The forgotten-card bind step's counts (bound and failed), for ForgottenMemberCardBindFragment. */
    val expiredEvent: MutableLiveData2<BindForgottenMemberCardsResult> by lazy { MutableLiveData2<BindForgottenMemberCardsResult>() }

    /**
     * Binds the picked forgotten cards (the bind page's button): each by the last [suffixLength] digits of its
     * code, as the shop's Binding rule asks (bindForgottenMemberCardsCoroutine).
     */
    suspend fun bindForgottenCards(cardCodes: List<String>, suffixLength: Int) = coroutineScope {
        bindForgottenMemberCardsCoroutine(true, this@ForgetMemberCardViewModel, cardCodes, suffixLength)
    }

    fun sendVerifyCode() {
        viewModelScope.launch {
            try {
                loadingState.postValue(ShowProgressbar(true))

                // API0001 means the SMS was sent, API0009 means the verify-code limit was hit;
                // every other return code is shown as a generic error.
                when (repository.sendForgottenMembershipCardSms()) {
                    SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> {
                        verifyCodeSent.refreshLiveData()
                    }

                    // Over-limit goes through voiceCodeResult rather than errorState, so the fragment
                    // can disable the SMS button instead of showing an error.
                    SendForgottenMembershipCardSMSData.ReturnCode.API0009 -> {
                        voiceCodeResult.postValue(
                            ForgetCardStatusResult(ForgetCardStatus.OverVerifyCodeLimit)
                        )
                    }

                    else -> {
                        errorState.postValue(ShowErrorMessage(shouldGoBack = true))
                    }
                }

            } catch (throwable: Throwable) {
                // Any thrown failure, including network errors, produces the same error message as
                // an unknown return code.
                errorState.postValue(ShowErrorMessage(shouldGoBack = true))

            } finally {
                // Runs on success, error and cancellation, so the progress bar is never left
                // showing.
                loadingState.postValue(ShowProgressbar(false))
            }
        }
    }

    /** Checks the code the member typed against the one sent (the next-step button). */
    fun submitVerifyCode(verifyCode: String) {
        viewModelScope.launch { getForgottenMembershipCardsCoroutine(this@ForgetMemberCardViewModel, verifyCode, true) }
    }

    fun dismiss() {
        sendEvent.refreshLiveData()
    }

    /**
     * The forget-card page's contact: the shop's customer-service phone as the shop information lists it
     * (MemberCardManagerRepo.companyPhoneName, loaded by [getForgetCardData]), dialled and named in its dialogs.
     */
    val config: ForgetCardConfig
        get() = ForgetCardConfig(phoneNumber = repository.companyPhoneName, displayName = repository.companyPhoneName)

    /** Loads the page's contact phone and whether the member may recover a forgotten card (getForgetCardDataCoroutine). */
    fun getForgetCardData(shouldLogError: Boolean) {
        viewModelScope.launch { getForgetCardDataCoroutine(this@ForgetMemberCardViewModel, shouldLogError) }
    }

    /** Ends the forgotten-card step (its dialogs' OK): tells the card pages through [memberCardsEvent]. */
    fun refresh() {
        memberCardsEvent.refreshLiveData()
    }

    /** The forget-card page's contact (see [config]). */
    data class ForgetCardConfig(val phoneNumber: String, val displayName: String)

    enum class VoiceCodeResult {
        Success,
        OverVerifyCodeLimit
    }

    enum class ForgetCardStatus {
        Enable,
        ApiError,
        OnlyOnlineCard,
        NoUnBindCard,
        OverVerifyCodeLimit
    }

    enum class VerifySmsResult {
        Success, VerifyCodeInvalid, VerifyCodeExpired
    }
}
