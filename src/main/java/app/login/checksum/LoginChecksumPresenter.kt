/*
 * Drives the code-entry page of a login. Button handlers on the view start coroutines on scope,
 * each coroutine calls the repository, and its answer comes back to one of the handle methods,
 * which turn return codes into view calls or afterLoginHelper steps. The login channel is fixed at
 * construction from loginType. It decides which repository call confirms the code and which
 * handler reads the answer. Null answers and codes that no branch names leave the page as it is,
 * and the coroutines stop loading in their finally blocks whatever the outcome.
 */
package app.login.checksum

import app.login.afterlogin.AfterLoginHelper
import auth.LoginChannel
import com.torlanix.data.model.login.LoginLineConfirmCodeResult
import com.torlanix.data.model.login.LoginReturnCode
import app.config2.LoginContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loginflow.LoginFlowState
import app.session.SettingsHolder
import settings.LoginProvider

class LoginChecksumPresenter(
    val view: LoginChecksumView,
    val repo: LoginChecksumRepository,
    val afterLoginHelper: AfterLoginHelper,
    val loginMainManager: SettingsHolder,
    loginType: LoginProvider,
    val eventId: String
) {

    val countryCode = repo.countryCode
    val retryCount = repo.countryId
    val phoneNumber = repo.cellPhone
    // Unsupported login types are reported and handled as a normal login
    val loginChannel = when (loginType) {
        LoginProvider.Facebook -> LoginChannel.Facebook
        // Torlanix maps to the Normal channel, whose confirm call sends only the code.
        LoginProvider.Torlanix -> LoginChannel.Normal
        LoginProvider.Line -> LoginChannel.Line
        LoginProvider.ThirdParty -> LoginChannel.ThirdParty
        else ->
            LoginChannel.Normal.apply { view.showUnknownError() }
    }

    /**
     * Parent of every coroutine launched from scope, so cancelling it cancels any pending verify
     * or resend call.
     */
    val job: CompletableJob = Job()
    /**
     * Coroutines run on the main dispatcher, so the handlers can touch the view directly after the
     * suspending repository calls return.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * The next button: confirms the typed code through the call of the login channel
     * (VerifyChecksumCodeCoroutine), with the page's sign-up choices; loading shows until it answers.
     */
    fun onNextBtnClicked() {
        // Read before loading shows, so the values sent are the ones on screen at the click.
        val input = view.getVerifyInput()
        view.showLoading()
        scope.launch {
            // report is true, so a thrown error reaches ErrorHandler. The trailing () runs the
            // operator invoke inside the launched coroutine, and its finally stops the loading
            // shown above.
            VerifyChecksumCodeCoroutine(
                true, this@LoginChecksumPresenter, input.code, input.token, input.loginContext,
                input.isRegister, input.isAgreed, input.isMarketing, input.isNotify, input.isOpenFlow
            )()
        }
    }

    /**
     * Sends the code again by SMS: the resend wait starts, the typed code is cleared, the SMS
     * user-consent listener is started again (the login screen's refresh) and the resend call runs.
     */
    fun onResendChecksClick() {
        view.startResendCountdown()
        view.clearInputs()
        // Skipped when settings is null; the resend still runs.
        loginMainManager.settings?.refresh()
        // The coroutine object itself is the launch block. Its answer goes to
        // handleVerifyCodeResult, not handleResendCodeResult.
        scope.launch(block = ResendChecksumCodeCoroutine(true, null, this))
    }

    /** The "no SMS received" link: the board with the resend and dial buttons is shown. */
    fun onNoReceiveSmsTextClicked() = view.showVerifyBoard()

    /** The dial button: the member confirms the number first; the voice call is then asked for (DialogClickListener kind 2). */
    fun onDialVerifyClick() = view.showDialVerifyConfirm()

    /** The register reminder under the code: back to the login page to sign in another way. */
    fun onRegisterReminderMsgClicked() = view.navigateToLoginMain()

    /** Goes on with the after-login steps of [loginStatus] once a message about the login was seen. */
    fun proceedLogin(loginStatus: LoginFlowState, loginContext: LoginContext) {
        afterLoginHelper.startLoginFlow(loginContext, loginStatus, eventId)
    }

    /**
     * Despite its name, this reads the Normal channel's confirm answer from
     * VerifyChecksumCodeCoroutine. A null answer or an unlisted code changes nothing, and loading
     * is stopped by the coroutine's finally.
     */
    fun handleResendCodeResult(result: LoginReturnCode?) {
        if (result == null) return
        when (result.ReturnCode) {
            // the phone sign-in's code confirmed (the normal channel's answer comes here): on to the set-password page
            "API0001" -> view.navigateToRegister()
            "API3061" -> view.showCodeLimitError()
            "API3062" -> view.showErrorMessage(result.Message)
            "API3063" -> view.showToast(result.Message)
            "API3064" -> view.showRecaptchaError(result.Message)
            "API3155", "API3069" -> view.showDialogMessage(result.Message)
        }
    }

    /**
     * Reads the SMS resend answer from ResendChecksumCodeCoroutine. API3052 keeps the page open
     * with empty fields. The other listed codes clear and close the page before the message shows;
     * for example, API3059 clears, closes, then shows a dialog.
     */
    fun handleVerifyCodeResult(result: LoginReturnCode) {
        when (result.ReturnCode) {
            "API3052" -> {
                view.clearVerifyCode()
                view.clearInputs()
            }
            "API3155", "API3059" -> {
                view.clearInputs()
                view.closeVerifyPage()
                view.showDialogMessage(result.Message)
            }
            "API3053" -> {
                view.clearInputs()
                view.closeVerifyPage()
                view.showToast(result.Message)
            }
        }
    }

    /**
     * Reads the voice resend answer from ResendChecksumCodeUseVoiceCoroutine. Unlike the SMS
     * handler, API3052 resets the countdown, API3155 has no branch, and the message shows before
     * the page closes.
     */
    fun handleVoiceCodeResult(result: LoginReturnCode) {
        when (result.ReturnCode) {
            "API3052" -> {
                view.resetCountdown()
                view.clearInputs()
            }
            "API3059" -> {
                view.showDialogMessage(result.Message)
                view.clearInputs()
                view.closeVerifyPage()
            }
            "API3053" -> {
                view.showToast(result.Message)
                view.clearInputs()
                view.closeVerifyPage()
            }
        }
    }

    /**
     * Reads Facebook's confirm answer. Only API3121 dismisses loading here, since it leaves the
     * page, and isOpenFlow picks the register state; for example, true gives
     * FacebookRegisterOpenFlow. The error codes keep the page open.
     */
    fun handleFacebookLoginResult(
        loginContext: LoginContext,
        result: LoginReturnCode?,
        isOpenFlow: Boolean
    ) {
        if (result == null) return
        when (result.ReturnCode) {
            "API3121" -> {
                view.dismissLoading()
                if (isOpenFlow) {
                    afterLoginHelper.goToRegister(
                        loginContext,
                        LoginFlowState.FacebookRegisterOpenFlow,
                        eventId
                    )
                } else {
                    afterLoginHelper.goToRegister(
                        loginContext,
                        LoginFlowState.FacebookRegister,
                        eventId
                    )
                }
            }
            "API3122" -> view.showErrorMessage(result.Message)
            "API3123" -> view.showUnknownError()
            "API3124" -> view.showServerError(result.Message)
            "API3129" -> view.showDialogMessage(result.Message)
        }
    }

    /**
     * Same shape as the Facebook handler, with the 322x codes and the ThirdParty register states.
     */
    fun handleThirdPartyLoginResult(
        loginContext: LoginContext,
        result: LoginReturnCode?,
        isOpenFlow: Boolean
    ) {
        if (result == null) return
        when (result.ReturnCode) {
            "API3221" -> {
                view.dismissLoading()
                if (isOpenFlow) {
                    afterLoginHelper.goToRegister(
                        loginContext,
                        LoginFlowState.ThirdPartyRegisterOpenFlow,
                        eventId
                    )
                } else {
                    afterLoginHelper.goToRegister(
                        loginContext,
                        LoginFlowState.ThirdPartyRegister,
                        eventId
                    )
                }
            }
            "API3222" -> view.showErrorMessage(result.Message)
            "API3223" -> view.showUnknownError()
            "API3224" -> view.showServerError(result.Message)
            "API3229" -> view.showDialogMessage(result.Message)
        }
    }

    companion object {
        /**
         * Takes the presenter as a parameter and reads the lowercase returnCode and message of the
         * Line result model.
         */
        fun handleLineConfirmResult(
            presenter: LoginChecksumPresenter,
            isOpenFlow: Boolean,
            result: LoginLineConfirmCodeResult?,
            loginContext: LoginContext
        ) {
            if (result == null) return
            when (result.returnCode) {
                "API3343" -> {
                    presenter.view.dismissLoading()
                    val loginFlowState = if (isOpenFlow) LoginFlowState.LineRegisterOpenFlow else LoginFlowState.LineRegister
                    val eventId = presenter.eventId
                    // isSync is checked first, so when both flags are true only the sync dialog
                    // shows. Null data falls through to the register page.
                    if (result.data?.isSync == true) {
                        presenter.view.showLineSyncDialog(loginFlowState, loginContext)
                    } else if (result.data?.isRunOut == true) {
                        presenter.view.showLineRunOutDialog(loginFlowState, loginContext)
                    } else {
                        // Go to register page
                        presenter.afterLoginHelper.goToRegister(loginContext, loginFlowState, eventId)
                    }
                }
                "API3344" -> {
                    // No dismissLoading on this path; loading ends in the coroutine's finally.
                    val loginFlowState = if (isOpenFlow) LoginFlowState.LineRegisterOpenFlow else LoginFlowState.LineRegister
                    val eventId = presenter.eventId
                    val message = result.message
                    // With no message the register page opens at once; otherwise the message is
                    // shown with the same state and context passed along.
                    if (message == null) {
                        presenter.afterLoginHelper.goToRegister(loginContext, loginFlowState, eventId)
                    } else {
                        presenter.view.showLineMessage(loginContext, loginFlowState, message)
                    }
                }
                "API3322" -> presenter.view.showUnknownError()
                "API3329", "API3342" -> presenter.view.showDialogMessage(result.message)
                "API3323" -> presenter.view.showErrorMessage(result.message)
                "API3324" -> presenter.view.showServerError(result.message)
            }
        }
    }
}
