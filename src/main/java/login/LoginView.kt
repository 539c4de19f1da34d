/*
 * Declares the callbacks a login screen implements and presenters call. They cover progress and
 * loading indicators, error and dialog messages, and navigation to register or login with a phone
 * number. They also cover social button visibility and the results of version, recaptcha and
 * third-party auth steps.
 */
package login

import app.member.auth.SignUpStep
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import app.settings.LoginProvider

interface LoginView {
    fun hideLoading()
    fun showDialog(title: String, message: String?)
    fun showPhoneError(error: String?)
    fun navigateToRegister(phone: String)
    fun navigateToLogin(phone: String)
    fun onLoginCancelled()
    fun hideProgress()
    fun showAccountError(error: String?)
    fun onRecaptchaToken(provider: LoginProvider)
    fun onVersionChecked(code: Int, type: String, env: String)
    fun showServerMessage(message: String?)
    /**
     * The three trailing Booleans are positional, so callers must keep their order.
     */
    fun onSocialLoginRequested(accessToken: String, status: Int, phone: String, step: SignUpStep, isTokenRefresh: Boolean, isVerified: Boolean, isCancellationFlow: Boolean)
    fun setFacebookButtonVisible(visible: Boolean)
    fun setLineButtonVisible(visible: Boolean)
    fun showLoginError(error: String?)
    fun onRegisterComplete()
    fun showWebPage(url: String)
    fun setLoadingVisible(visible: Boolean)
    fun showThirdPartyAuth(phone: ThirdPartyAuthInfoRoot)
    fun onLogout()
    fun showLayoutTemplate(info: LayoutTemplateData)
    fun onLoginChannel(info: SignUpStep)
}
