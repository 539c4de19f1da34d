/*
 * Loads the state of the forgot-card entry: it asks the view model's repository for the company
 * phone number, then for whether forgetting a card is enabled, turns that status into a
 * ForgetCardStatusResult and posts it to voiceCodeResult. A progress flag is posted on
 * loadingState before the calls and cleared in finally, so it goes off on success and failure
 * alike. Any throwable ends up as an error message on errorState.
 */
package app.dialogs

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardStatusResult
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.ForgetCardStatus as EnableResult

suspend fun getForgetCardDataCoroutine(
    viewModel: ForgetMemberCardViewModel,
    shouldLogError: Boolean,
) {
    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))
        //get company phone number
        viewModel.repository.getCompanyPhoneNumber()
        //check forget card button is enable
        val checkMemberCardForgottenEnable =
            viewModel.repository.checkMemberCardForgottenEnable()

        // The status ordinal indexes SwitchMapHolder.checkMemberCardEnableResultSwitchMap, and the
        // looked-up code picks the result, e.g. a code of 3 gives OnlyOnlineCard; codes outside 1
        // to 5 and a null status both give ApiError.
        val checkMemberCardForgottenEnableResult =
            checkMemberCardForgottenEnable?.let {
                SwitchMapHolder.checkMemberCardEnableResultSwitchMap[it.ordinal].let { value ->
                    when (value) {
                        1 -> {
                            ForgetCardStatusResult(
                                result = EnableResult.Enable
                            )
                        }

                        2 -> {
                            ForgetCardStatusResult(
                                result = EnableResult.ApiError
                            )
                        }

                        3 -> {
                            ForgetCardStatusResult(
                                result = EnableResult.OnlyOnlineCard
                            )
                        }

                        4 -> {
                            ForgetCardStatusResult(
                                result = EnableResult.NoUnBindCard
                            )
                        }

                        5 -> {
                            ForgetCardStatusResult(
                                result = EnableResult.OverVerifyCodeLimit
                            )
                        }

                        else -> {
                            ForgetCardStatusResult(
                                result = EnableResult.ApiError
                            )
                        }
                    }
                }
            } ?: ForgetCardStatusResult(
                result = EnableResult.ApiError
            )
        viewModel.voiceCodeResult.postValue(checkMemberCardForgottenEnableResult)

    } catch (t: Throwable) {
        // Logging is optional, but the error message, with a null message resource, is posted
        // either way.
        if (shouldLogError) {
            ErrorHandler.handleError(t)
        }
        viewModel.errorState.postValue(ShowErrorMessage(messageRes = null, true))

    } finally {
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
