/*
 * Carries the code, token and sign-up choices taken at the click. When invoked, it runs one
 * suspending confirm call chosen by presenter.loginChannel and hands the answer to the matching
 * presenter handler. Any Throwable is caught and passed to ErrorHandler only when report is true.
 * stopLoading runs in finally on every path, including the else branch, which makes no call.
 */
package app.login.checksum

import auth.LoginChannel
import app.config2.LoginContext
import app.errorhandling.ErrorHandler

// Confirms the code through the repository call that matches the presenter's login channel.
class VerifyChecksumCodeCoroutine(
    private val report: Boolean,
    private val presenter: LoginChecksumPresenter,
    private val code: String,
    private val token: String,
    private val loginContext: LoginContext,
    private val isRegister: Boolean,
    private val isAgreed: Boolean?,
    private val isMarketing: Boolean?,
    private val isNotify: Boolean?,
    private val isOpenFlow: Boolean
) {

    suspend operator fun invoke() {
        try {
            when (presenter.loginChannel) {
                LoginChannel.Normal -> {
                    val loginReturnCode =
                        presenter.repo.confirmNormalVerifyCode(code)
                    presenter.handleResendCodeResult(loginReturnCode)
                }
                LoginChannel.Facebook -> {
                    val loginReturnCode =
                        presenter.repo.confirmFacebookVerifyCode(
                            code,
                            token,
                            loginContext,
                            isRegister,
                            isAgreed,
                            isMarketing,
                            isNotify
                        )
                    presenter.handleFacebookLoginResult(loginContext, loginReturnCode, isOpenFlow)
                }
                LoginChannel.ThirdParty -> {
                    val loginReturnCode =
                        presenter.repo.confirmThirdPartyVerifyCode(code, loginContext, isRegister)
                    // isOpenFlow is sent to no repository call; it only picks the register state
                    // in the handlers.
                    presenter.handleThirdPartyLoginResult(loginContext, loginReturnCode, isOpenFlow)
                }
                LoginChannel.Line -> {
                    val lineConfirmResult =
                        presenter.repo.confirmLineVerifyCode(code, loginContext, isRegister)
                    // The Line handler lives in the companion, so it is called on the class with
                    // the presenter passed in.
                    LoginChecksumPresenter.handleLineConfirmResult(
                        presenter,
                        isOpenFlow,
                        lineConfirmResult,
                        loginContext
                    )
                }
                else -> {}
            }
        } catch (t: Throwable) {
            if (report) ErrorHandler.handleError(t)
        } finally {
            presenter.view.stopLoading()
        }
    }
}
