/*
 * Checks under Robolectric that LoginPresenter.loadInitialData, run against a backend started for
 * each test, reports the shop's login picture and the Facebook button's visibility to its view.
 * ShownPage records the two values the presenter passes and ignores every other view call. Each
 * test first sets the app context holder and the container's environment and starts the backend in
 * startApp, and stops the backend in stopBackend.
 */
package login

import app.api.StandInHosts
import app.api.StandInTest
import app.dialog2.LoginInputConfig
import app.dialog2.PhoneNumberInputPresenter
import app.errorhandling.DisposableBag
import app.login.afterlogin.AfterLoginHelper
import app.member.auth.SignUpStep
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings.AppConfig
import app.settings.LoginProvider
import backend.ShopBackend
import container.AppContainer
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import recaptcha.token.TokenRepository
import java.nio.file.Paths

/**
 * The login page's load (LoginPresenter.loadInitialData) shows the shop's login picture
 * and shows or hides the Facebook button as the shop's remote config says.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginPresenterTest : StandInTest() {
    private val data = Paths.get("stubs/backend/data")
    /**
     * Set in startApp before each test and stopped in stopBackend after it, so each test talks to
     * its own backend.
     */
    private lateinit var backend: ShopBackend

    /** The page as the presenter drives it: what it was told to show. */
    private class ShownPage : LoginView {
        /**
         * Null means the presenter has not reported a picture yet, which the wait in the test
         * relies on.
         */
        var picture: LayoutTemplateData? = null
        /**
         * Null until the presenter reports the button's visibility, so the test can tell "not
         * reported" apart from false.
         */
        var facebookButton: Boolean? = null
        override fun showLayoutTemplate(info: LayoutTemplateData) { picture = info }
        override fun setFacebookButtonVisible(visible: Boolean) { facebookButton = visible }
        override fun hideLoading() = Unit
        override fun showDialog(title: String, message: String?) = Unit
        override fun showPhoneError(error: String?) = Unit
        override fun navigateToRegister(phone: String) = Unit
        override fun navigateToLogin(phone: String) = Unit
        override fun onLoginCancelled() = Unit
        override fun hideProgress() = Unit
        override fun showAccountError(error: String?) = Unit
        override fun onRecaptchaToken(provider: LoginProvider) = Unit
        override fun onVersionChecked(code: Int, type: String, env: String) = Unit
        override fun showServerMessage(message: String?) = Unit
        override fun onSocialLoginRequested(accessToken: String, status: Int, phone: String, step: SignUpStep,
            isTokenRefresh: Boolean, isVerified: Boolean, isCancellationFlow: Boolean) = Unit
        override fun setLineButtonVisible(visible: Boolean) = Unit
        override fun showLoginError(error: String?) = Unit
        override fun onRegisterComplete() = Unit
        override fun showWebPage(url: String) = Unit
        override fun setLoadingVisible(visible: Boolean) = Unit
        override fun showThirdPartyAuth(phone: ThirdPartyAuthInfoRoot) = Unit
        override fun onLogout() = Unit
        override fun onLoginChannel(info: SignUpStep) = Unit
    }

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        // as NyApp's start does (error handling reads the environment)
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        // Kept in the field so stopBackend can stop this test's backend.
        backend = StandInHosts.startBackend()
    }

    /**
     * Runs after each test, even one that failed, so a backend is not left running into the next
     * test.
     */
    @After
    fun stopBackend() = backend.stop()

    @Test
    fun loginPageShowsTheShopsPictureAndItsLoginButtons() {
        val app = RuntimeEnvironment.getApplication()
        // The value AppConfig.getMinAppVersion returns is passed as the shop id to the repository,
        // the input config and the after-login helper alike.
        val shopId = AppConfig.getMinAppVersion()
        val bag = DisposableBag()
        val page = ShownPage()
        // The same DisposableBag is shared by the presenter, the phone input presenter and the
        // after-login helper; the empty last argument is passed as it stands.
        val presenter = LoginPresenter(bag, LoginMainRepository(shopId, "1.0.0", TokenRepository()),
            PhoneNumberInputPresenter(bag, LoginInputConfig(shopId, app)), page, AfterLoginHelper(app, shopId, bag), "")

        presenter.loadInitialData()
        // Both results arrive asynchronously and may come in either order, so the main looper runs
        // until both fields are set; waiting on only one would race the other assertion.
        StandInHosts.idleWhile { page.picture == null || page.facebookButton == null }

        // The expected URL is built from the port the backend actually bound, and it starts with
        // "//", with no scheme.
        assertEquals("//${backend.hostAndPort()}/img/login-ad.jpg", page.picture?.picturePath?.fullUrl)
        assertEquals("/page/member-day", page.picture?.targetInfo?.targetId)
        // the demo shop's remote config switches Facebook login on
        assertEquals(true, page.facebookButton)
        // Cancels the presenter's job so any work still running on it does not carry over past the
        // test.
        presenter.job.cancel()
    }
}
