package com.torlanix.module.login

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import app.api.StandInTest
import app.api.init.ApiServiceInitializer
import app.config.AppConfigProvider
import app.config.ConfigSource
import app.config.LoginComponent
import app.facebook.FacebookManager
import app.login3.CartPageState
import app.login3.LoginResourceIds
import app.login3.RoutingResourceIds
import app.login3.WebFragmentMatcher
import app.member.MemberStore
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.DrawableIds
import app.resource.UserPreferences
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.routing.RouterService
import app.routing2.RouteManager
import app.routing2.RouteTableLoadLambda
import app.routing2.navInflater
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import backend.ShopBackend
import container.AppContainer
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import di.LoginComponentHolder
import di.LoginComponentImpl
import navigation.ActivityNavigator
import toolbar.ToolbarDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import analytics.sdk.EmarsysInitializer
import android.app.Dialog
import android.widget.TextView
import app.config2.LoginContext
import app.errorhandling.DisposableBag
import app.login.afterlogin.AfterLoginHelper
import app.login3.StringResourceIds
import com.torlanix.module.login.password.LoginPasswordPresenter
import com.torlanix.module.login.password.LoginPasswordView
import kotlinx.coroutines.runBlocking
import java.nio.file.Paths
import start.AppHost

/**
 * Job 40: the login screen (LoginMainActivity) opens on its first page, the phone login page
 * LoginMainFragment, found through the member module's route table (routing_login).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginMainActivityTest : StandInTest() {
    private val data = Paths.get("stubs/backend/data")
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        ShopBackend.trustInThisJvm(data)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.context = app
        AppContextHolder.application = app
        EmarsysInitializer.initialize(app)
        AppHost.startFirebase(app)
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        backend = ShopBackend.start(data, AppConfig.getWebServer2().substringAfterLast(':').toInt())
        ApiServiceInitializer.initialize(AppConfig, app)
        // NyApp's router set-up, with the member module's route table (LoginRouteGroup's XML)
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        RouteManager.routeTable.clear()
        RouteManager.navInflater.parseRouteXml(app, RoutingResourceIds.routing_login, RouteTableLoadLambda)
        // the member module's bind (LoginModuleImpl): its component, whose navigator opens the
        // login page's later targets (not reached here)
        val noTargets = object : ActivityNavigator {
            override fun navigateToFragment(activity: LoginMainActivity, fr: Fragment, args: Bundle) = Unit
            override fun navigateToClass(activity: LoginMainActivity, aClass: Class<*>, args: Bundle) = Unit
            override fun openLoginHelper(activity: LoginMainActivity) = Unit
        }
        val facebook = FacebookManager.getInstance()
        AppConfigProvider.component = LoginComponent(ConfigSource(), "1.0.0", MemberStore(app), UserPreferences(), noTargets,
            DrawableIds.logo_nav, false, WebFragmentMatcher(), AppConfig.getMinAppVersion(), app, facebook, CartPageState(app, facebook))
        LoginComponentHolder.set(LoginComponentImpl(app))
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun loginScreenOpensOnThePhoneLoginPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginMainActivity::class.java).putExtras(LoginMainActivityArgs().toBundle())

        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(LoginResourceIds.id_login_conetnt_frame)
        assertTrue("first page: $page", page is LoginMainFragment)
        assertTrue(page!!.isResumed)
        // the page's own view, under the screen's toolbar
        assertEquals(page.view, activity.findViewById<android.view.ViewGroup>(LoginResourceIds.id_login_conetnt_frame)!!.getChildAt(0))
    }

    /**
     * The demo member signs in with phone and password (the password page's presenter); the
     * after-login load runs against the stand-in, its one dialog (the open-card present, 100
     * points) shows, and closing it hands the login screen its result.
     */
    @Test
    fun memberSignsInAndTheAfterLoginLoadEndsTheLogin() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginMainActivity::class.java).putExtras(LoginMainActivityArgs().toBundle())
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val errors = mutableListOf<String>()
        val view = object : LoginPasswordView {
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
            override fun showEmptyPasswordError() = Unit
            override fun showLoginError(message: String) { errors.add(message) }
        }
        val shopId = AppConfig.getShopId()
        val presenter = LoginPasswordPresenter(view, "886", 1, "0912345678", shopId, "1.0.0",
            AfterLoginHelper(activity, shopId, DisposableBag()), "job-40")
        val loginContext = LoginContext(activity).load()

        presenter.handleLoginResult(runBlocking { presenter.login("tea-time-1001", loginContext) }, loginContext)

        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) }
        assertEquals(listOf<String>(), errors)
        assertEquals(app.getString(StringResourceIds.member_present_popup_point_description),
            dialog.findViewById<TextView>(LoginResourceIds.present_message).text.toString())
        dialog.findViewById<TextView>(LoginResourceIds.present_comfirm_btn).performClick()
        assertTrue(waitFor { activity.viewModel.loginResult.value?.takeIf { it } })
    }

    /** Runs the main looper until [value] gives something (the calls answer on other threads). */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
