/*
 * Asks the repository to deliver the verification code by voice call and reports the outcome: a
 * success or limit-reached result on limitEvent, anything else as a go-back error on errorState.
 * Progress is shown on loadingState before the request and cleared in finally.
 */
package app.dialogs

import app.errorhandling.ErrorHandler
import app.lifecycle.gate.MutableLiveData2
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VoiceCodeResult
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeSendResult

internal suspend fun sendVerifyCodeByVoiceCoroutine(
    viewModel: ForgetMemberCardViewModel,
    shouldLogError: Boolean,
) {
    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))
        val result = viewModel.repository.sendVerifyCodeByVoice()

        // A null result from the repository is handled as a failure and posts the go-back error.
        result?.let {

            // The result's ordinal indexes SwitchMapHolder.sendVerifyCodeByVoiceSwitchMap; code 1
            // maps to Success, code 2 to OverVerifyCodeLimit, and any other code to the error.
            SwitchMapHolder.sendVerifyCodeByVoiceSwitchMap[result.ordinal].let { value ->

                when (value) {
                    // limitEvent is cast to MutableLiveData2 to post on it; a different runtime
                    // type would throw ClassCastException, which the catch turns into the error.
                    1 -> {
                        (viewModel.limitEvent as MutableLiveData2<VerifyCodeSendResult?>).postValue(
                            VerifyCodeSendResult(
                                smsCodeSendResult = VoiceCodeResult.Success
                            )
                        )
                    }

                    2 -> {
                        (viewModel.limitEvent as MutableLiveData2<VerifyCodeSendResult?>).postValue(
                            VerifyCodeSendResult(
                                smsCodeSendResult = VoiceCodeResult.OverVerifyCodeLimit
                            )
                        )
                    }

                    else -> {
                        viewModel.errorState.postValue(
                            ShowErrorMessage(
                                messageRes = null,
                                shouldGoBack = true
                            )
                        )
                    }
                }
            }

        } ?: viewModel.errorState.postValue(
            ShowErrorMessage(
                messageRes = null,
                shouldGoBack = true
            )
        )

    } catch (t: Throwable) {
        if (shouldLogError) {
            ErrorHandler.handleError(t)
        }
        viewModel.errorState.postValue(ShowErrorMessage(messageRes = null, shouldGoBack = true))
    } finally {
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
