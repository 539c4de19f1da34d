/*
 * Runs a Facebook login through the repository. On the success code it hands off to the
 * after-login flow in the Facebook state, and on the failure code it shows the account message.
 * Errors are logged only when logErrors is set.
 */
package login

import app.config2.LoginContext
import app.errorhandling.handleError
import loginflow.LoginFlowState

suspend fun facebookLoginCoroutine(
    logErrors: Boolean,
    presenter: LoginPresenter,
    token: String,
    request: LoginContext
) {
    try {
        val result = presenter.repo.doFacebookLogin(token, request)
        // A null result or any other code changes nothing in the view, and finally still hides
        // progress.
        when (result?.ReturnCode) {
            "API3141" -> {
                presenter.afterLoginHelper.startLoginFlow(
                    request,
                    LoginFlowState.FacebookLogin,
                    presenter.clientId
                )
            }
            "API3149" -> {
                presenter.view.hideProgress()
                presenter.view.showAccountError(result!!.Message)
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
