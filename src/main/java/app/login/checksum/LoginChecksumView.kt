package app.login.checksum

import app.config2.LoginContext
import loginflow.LoginFlowState

/**
 * The SMS code page (LoginChecksumFragment) as its presenter, the presenter's coroutines and the page's dialog
 * listeners drive it: dialogs and messages for the login API's answers, the resend / dial board, navigation.
 */
interface LoginChecksumView {
    fun showErrorDialog(msg: String)
    fun showWarningDialog(msg: String)
    fun showInfoDialog(msg: String)
    fun showPlainAlert(msg: String)
    fun showChecksumError(msg: String)
    fun showLoginError(loginContext: LoginContext, loginStatus: LoginFlowState, message: String)
    fun showCouponBindingSuccessDialog(loginStatus: LoginFlowState, loginContext: LoginContext)
    fun showEcouponBindingEmptyDialog(loginStatus: LoginFlowState, loginContext: LoginContext)
    fun navigateToLoginMain()
    fun navigateToRegister()
    fun onSkipClicked()
    fun onCancelClicked()

    /** The oversea board: resend / dial wait, limits reached, reset. */
    fun startResendCountdown()
    fun showDialTimesExceeded()
    fun showSmsTimesExceeded()
    fun updateVerifyBoardState()
    fun resetVerifyBoard()

    /** The presenter's answers to the confirm and resend calls. */
    fun showUnknownError()
    fun showCodeLimitError()
    fun showErrorMessage(msg: String?)
    fun showToast(msg: String?)
    fun showRecaptchaError(msg: String?)
    fun showDialogMessage(msg: String?)
    fun showServerError(msg: String?)
    fun clearVerifyCode()
    fun clearInputs()

    /** [clearInputs] under the name the resend click (FragmentClickListener) calls. */
    fun clearInput() = clearInputs()
    fun closeVerifyPage()
    fun resetCountdown()
    fun showLoading()
    fun dismissLoading()
    fun stopLoading()
    fun showLineSyncDialog(loginStatus: LoginFlowState, loginContext: LoginContext)
    fun showLineRunOutDialog(loginStatus: LoginFlowState, loginContext: LoginContext)
    fun showLineMessage(loginContext: LoginContext, loginStatus: LoginFlowState, message: String)

    /** The "no SMS received" link: the resend / dial board slides up (ActionClickListener kind 1). */
    fun showVerifyBoard()

    /** The dial (voice code) confirmation and its positive answer (DialogClickListener kind 2). */
    fun showDialVerifyConfirm()
    fun maxReSend()
    fun resendStrategy()

    /** What the next button sends: the typed code and the page's sign-up choices. */
    fun getVerifyInput(): VerifyInput

    class VerifyInput(
        val code: String,
        val token: String,
        val loginContext: LoginContext,
        val isRegister: Boolean,
        val isAgreed: Boolean?,
        val isMarketing: Boolean?,
        val isNotify: Boolean?,
        val isOpenFlow: Boolean,
    )
}
