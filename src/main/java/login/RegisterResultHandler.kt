/*
 * Maps a registration return code to the view or to the phone number input presenter, forwarding
 * the captured account, mode and password on the social login paths. Codes not listed here are
 * ignored.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode
import app.member.auth.SignUpStep

internal class RegisterResultHandler(
    private val presenter: LoginPresenter,
    private val account: String,
    private val mode: Int,
    private val password: String
) :
    (LoginReturnCode) -> Unit {
    override fun invoke(code: LoginReturnCode) {
        when (code.ReturnCode) {
            "API3031" -> {
                presenter.view.onSocialLoginRequested(
                    account, mode, password, SignUpStep.Register, false, false,
                    false
                )
            }

            "API3032" -> {
                // This error goes to the phone number input presenter, whereas API3033 uses the
                // view's own phone error.
                presenter.phoneNumberInputPresenter.showError(code.Message)
            }

            "API3033" -> {
                presenter.view.showPhoneError(code.Message)
            }

            "API3034" -> {
                // Same as API3031 except that the sixth argument is true.
                presenter.view.onSocialLoginRequested(
                    account, mode, password, SignUpStep.Register, false, true,
                    false
                )
            }

            "API3039" -> {
                presenter.view.showAccountError(code.Message)
            }
        }
    }
}
