/*
 * Asks the repository for the member register status of a provider token and routes the return
 * code to the view. Only API3501, API3502 and API3503 are handled, and other codes do nothing. A
 * thrown error is reported to ErrorHandler only when logErrors is true; otherwise it is dropped.
 */
package login

import app.errorhandling.ErrorHandler
import kotlinx.coroutines.launch
import session.UserSession
import app.member.auth.SignUpStep
import app.settings.LoginProvider

internal class MemberRegisterStatusCoroutine(
    private val logErrors: Boolean,
    private val presenter: LoginPresenter,
    private val loginType: LoginProvider,
    private val token: String,
    private val callback: UserSession
) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        runCatching {
            val response = presenter.repo.getMemberRegisterStatus(loginType.name, token)
            when (response.returnCode) {
                "API3501" -> {
                    presenter.view.hideProgress()
                    // With a null message, only the progress is hidden.
                    response.message?.let { presenter.view.showAccountError(it) }
                }

                "API3502" -> {
                    presenter.view.onLoginCancelled()

                    // This is launched as a separate coroutine, so failures inside
                    // lineLoginCoroutine are not caught by this runCatching.
                    presenter.scope.launch {
                        lineLoginCoroutine(
                            true,
                            presenter,
                            token,
                            callback
                        )
                    }
                }

                "API3503" -> {
                    presenter.view.hideProgress()
                    presenter.view.onLoginChannel(SignUpStep.Register)
                }
            }
        }.fold(
            onSuccess = {},
            onFailure = {
                when {
                    logErrors -> ErrorHandler.handleError(it)
                    else -> Unit
                }
            }
        )
    }
}
