/*
 * Runs a Line login through the repository. On the success code it starts the after-login flow in
 * the Line state, and on the failure code it shows the account message. Finally hides progress on
 * every path.
 */
package login

import app.config2.LoginContext
import app.errorhandling.handleError
import loginflow.LoginFlowState

suspend fun lineLoginCoroutine(
    logErrors: Boolean,
    presenter: LoginPresenter,
    token: String,
    request: LoginContext
) {
    try {
        val result = presenter.repo.doLineLogin(token, request)
        // The result is used without a null check, unlike the Facebook path. A null message on the
        // failure code shows nothing.
        when (result.returnCode) {
            "API3341" -> {
                presenter.afterLoginHelper.startLoginFlow(
                    request,
                    LoginFlowState.LineLogin,
                    presenter.clientId
                )
            }
            "API3340" -> {
                presenter.view.hideProgress()
                result.message?.let {
                    presenter.view.showAccountError(it)
                }
            }
        }
    } catch (throwable: Throwable) {
        if (logErrors) {
            throwable.handleError()
        }
    } finally {
        presenter.view.hideProgress()
    }
}
