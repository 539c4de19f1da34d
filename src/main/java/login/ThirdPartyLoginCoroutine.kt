/*
 * Runs a third-party login with the token and session, then branches on the return code. API3251
 * starts the after-login flow, API3259 hides progress and shows the message, and a null result or
 * any other code does nothing. Errors are passed to ErrorHandler only when logProgress is true.
 */
package login

import afterlogin.LoginFlowState
import app.errorhandling.ErrorHandler
import session.UserSession

internal class ThirdPartyLoginCoroutine(
    private val logProgress: Boolean,
    private val presenter: LoginPresenter,
    private val token: String,
    private val callback: UserSession
) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            when (val result = presenter.repo.doThirdPartyLogin(token, callback)) {
                null -> Unit
                else -> {
                    when (result.ReturnCode) {
                        "API3251" -> {
                            // Progress is not hidden here; the session and client id go to the
                            // login flow helper with the third-party state.
                            presenter.afterLoginHelper.startLoginFlow(
                                callback,
                                LoginFlowState.ThirdPartyLogin,
                                presenter.clientId
                            )
                        }

                        "API3259" -> {
                            presenter.view.hideProgress()
                            presenter.view.showAccountError(result.Message)
                        }

                        else -> Unit
                    }
                }
            }
        }.fold(
            onSuccess = {},
            onFailure = {
                when {
                    logProgress -> ErrorHandler.handleError(it)
                    else -> Unit
                }
            }
        )
    }
}
