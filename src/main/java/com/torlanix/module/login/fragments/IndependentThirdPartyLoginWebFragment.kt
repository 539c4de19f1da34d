package com.torlanix.module.login.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.config.AppConfigProvider
import app.config.LoginComponent
import app.config2.LoginContext
import app.errorhandling.ErrorHandler
import app.login3.LoginViewModel
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.RouteArgsLazy
import com.torlanix.nineyirouter.routeargs.argsgen.IndependentThirdPartyLoginWebFragmentArgs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.web.WebViewWithControlsFragment
import kotlinx.coroutines.launch
import login.LoginMainRepository
import recaptcha.token.TokenRepository

/**
 * The login screen's first page when the shop's members sign in only through the shop's own
 * (third-party based) login page (ThirdPartyAuthPrefs.isIndependentLogin): that web page, which
 * hands back through the app's ".thridpartyauth:" link with an access token
 * (LoginMainActivity.onNewIntent); the shopper is then signed in with it.
 */
class IndependentThirdPartyLoginWebFragment : WebViewWithControlsFragment() {

    /** Whether the loading mask may be taken down (false while a login from the page is under way). */
    var isCloseLoading = true

    /** Set once the page has handed back an access token and the login with it started. */
    var isLogin = false

    /** The mask shown over the page while it signs the shopper in. */
    lateinit var loadingView: View

    /** The login screen's shared view model (it keeps the kind of login). */
    val loginHelper: LoginViewModel by activityViewModels()

    val loginPresenter = LoginPresenter()

    /** The page's route arguments: the login screen's extras it was opened with. */
    val argsLazy = RouteArgsLazy(IndependentThirdPartyLoginWebFragmentArgs::class) { arguments }

    /** Opens the login screen with [args] as its extras. */
    fun startLoginMainActivity(args: LoginMainActivityArgs) {
        startActivity(Intent(requireContext(), LoginMainActivity::class.java).putExtras(args.toBundle()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = super.onCreateView(inflater, container, savedInstanceState)
        val frame = FrameLayout(requireContext())
        frame.addView(page)
        loadingView = ProgressBar(requireContext()).apply { visibility = View.GONE }
        frame.addView(loadingView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return frame
    }

    /** The value of the "access_token" pair of the page's callback [url]; "" when it has none. */
    fun parseAccessToken(url: String): String {
        val pair = url.substringAfter('?', url).split('&').firstOrNull { it.startsWith("access_token=") }
        return pair?.substringAfter('=').orEmpty()
    }

    /** The login from the page has come back: the mask comes down and the page may start another. */
    fun handleLoginCallback() {
        isLogin = false
        isCloseLoading = true
        loadingView.visibility = View.GONE
    }

    /** Signs the shopper in with the access token the shop's login page gave. */
    inner class LoginPresenter {
        fun loginWithAccessToken(accessToken: String, loginContext: LoginContext, callback: (LoginReturnCode?) -> Unit) {
            val component = AppConfigProvider.component as LoginComponent
            val repository = LoginMainRepository(component.shopId, component.versionName, TokenRepository())
            lifecycleScope.launch {
                try {
                    callback(repository.doThirdPartyLogin(accessToken, loginContext))
                } catch (e: Exception) {
                    ErrorHandler.handleError(e)
                    callback(null)
                }
            }
        }
    }

    companion object {
        /** Forgets the web pages' cookies, so the shop's login page does not sign the next shopper in by itself. */
        @JvmStatic
        fun clearCookies(context: Context?) {
            CookieManager.getInstance().removeAllCookies(null)
        }
    }
}
