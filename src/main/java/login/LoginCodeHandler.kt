/*
 * Maps a login check's return code to a sign-up step on the view, an account error, or a Facebook
 * login. The token and login context are kept only to feed that Facebook login. Codes not listed
 * are ignored.
 */
package login

import app.config2.LoginContext
import app.member.auth.SignUpStep
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.launch

class LoginCodeHandler(
    private val presenter: LoginPresenter,
    private val token: String,
    private val request: LoginContext
) : (LoginReturnCode) -> Unit {
    
    override fun invoke(result: LoginReturnCode) {
        when (result.ReturnCode) {
            "API3102" -> {
                presenter.view.onLoginChannel(SignUpStep.CellPhoneVerify)
            }
            "API3103" -> {
                presenter.view.onLoginChannel(SignUpStep.Register)
            }
            "API3101" -> {
                presenter.view.onLoginCancelled()
                // launch returns at once. The coroutine always logs errors because true is passed,
                // and it hides progress itself when it ends.
                presenter.scope.launch {
                    facebookLoginCoroutine(true, presenter, token, request)
                }
            }
            "API3109" -> {
                presenter.view.showAccountError(result.Message)
            }
        }
    }
}
