/*
 * Maps a reset password return code to the view, passing the captured account, mode and password
 * to the social login request. API3152 and unlisted codes do nothing.
 */
package login

import com.torlanix.data.model.login.LoginReturnCode
import app.member.auth.SignUpStep

internal class ResetPasswordResultHandler(
    private val presenter: LoginPresenter,
    private val account: String,
    private val mode: Int,
    private val password: String
) :
    (LoginReturnCode) -> Unit {
    override fun invoke(code: LoginReturnCode) {
        when (code.ReturnCode) {
            "API3001" -> {
                presenter.view.onSocialLoginRequested(
                    account, mode, password, SignUpStep.ResetPassword, true, false, true
                )
            }

            "API3152" -> {}

            "API3154" -> {
                // Differs from API3001 only in the sixth argument being true.
                presenter.view.onSocialLoginRequested(
                    account, mode, password, SignUpStep.ResetPassword, true, true, true
                )
            }

            "API3155" -> {
                presenter.view.showAccountError(code.Message)
            }

            "API3159" -> {
                // Handled the same way as API3155.
                presenter.view.showAccountError(code.Message)
            }
        }
    }
}
