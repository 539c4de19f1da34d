/*
 * Hosts the login flow and picks which login page to open. onCreate takes its dependencies from
 * the login component, installs login callbacks into shared singleton holders, and opens one of
 * three routed pages. It then listens for SMS retriever broadcasts and observes the view model's
 * login result. Back presses and new deep-link intents are handled according to which fragment
 * sits in the content frame. onDestroy clears every holder it filled and unregisters the receiver,
 * so those holders are only valid while this activity exists.
 */
package com.torlanix.module.login

import account.AccountInfo
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.repo.ThirdPartyAuthPrefs
import callbacks.LoginActivityHolder
import app.session.EventReporter
import callbacks.LoginRouterHolder
import app.session.EventHolder
import app.session.SettingsHolder
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.backpressed.EnhancedBackPressedCallback
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import config.AppConfig
import app.config.AppConfigProvider
import app.config.LoginComponent
import config.ProviderKind
import app.navigation.ConsentChecker
import app.config2.LoginContext
import di.LoginComponentHolder
import di.LoginComponentImpl
import app.dialog.AlertDialogHelper
import app.helper.NyProgressDialog
import log.NyLogger
import app.brilavia.PasswordSettingRepository
import navargs.RouteArgsLazy
import app.login2.LoginPreferences
import repository.LoginRepository
import app.resources.StringIds
import app.intent.AuthPageInfo
import app.intent.AuthTokenLoginRoute
import app.routing.RouteDestinationIds
import settings.LoginSettings
import app.util.ActivityUtils
import view.LoginMainView
import viewmodel.LoginViewModelFactory
import weblogin.ThirdPartyLoginCallback
import kotlin.jvm.JvmField
import app.login.callbacks.IndependentLoginCallback
import app.login3.DialogClickListener
import app.login3.DismissDialogListener
import app.login3.LoginHostDelegate
import app.login3.LoginMainRouter
import app.login3.LoginPhoneRepo
import app.login3.LoginProgressController
import app.login3.LoginResultHandler
import app.login3.LoginToolbarController
import app.login3.LoginViewModel
import app.login3.NoOpClickListener
import app.login3.RouteInfoLambda
import app.resources.R

/**
 * Single activity for the login pages; the fragment inside R.id.id_login_conetnt_frame decides how
 * back presses, activity results and deep links are handled.
 */
class LoginMainActivity : NyActionBarActivity() {

    var progressMask: View? = null

    var toolbar: Toolbar? = null

    /**
     * Kept across recreation through the "loginTime" and "registerTime" bundle keys in
     * onSaveInstanceState and onRestoreInstanceState.
     */
    var loginTime: Long = 0

    var registerTime: Long = 0

    var loginActivityHelper: NyProgressDialog? = null
    lateinit var mLoginPhoneShareprefs: LoginPreferences
    private var loginRepository: LoginRepository? = null
    private var accountInfo: AccountInfo? = null

    @JvmField
    var pageType = 0

    var authToken: String? = null

    @JvmField
    var loginType = 0

    private var loginSettings: LoginSettings? = null

    /** The member module's component (LoginModuleImpl installs it): version, member store and Facebook. */
    private val loginComponent: LoginComponent get() = AppConfigProvider.component as LoginComponent
    /**
     * Each of these three properties goes through loginComponent, which casts
     * AppConfigProvider.component on every read, so a component that is not a LoginComponent
     * throws ClassCastException.
     */
    val mVersionName: String get() = loginComponent.versionName
    val mFbComponent get() = loginComponent.fbComponent
    val mMemberHelper get() = loginComponent.idManager

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getLong returns 0 when the key is absent, matching the fields' initial value.
        loginTime = savedInstanceState.getLong("loginTime")
        registerTime = savedInstanceState.getLong("registerTime")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("loginTime", loginTime)
        outState.putLong("registerTime", registerTime)
    }

    /**
     * @return RouteMeta of LoginMainFragment / IndependentThirdPartyLoginWebFragment
     * / the auth-token login page
     * @see com.torlanix.module.login.main.LoginMainFragment
     *
     * @see com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
     */
    fun getLoginRoute(): RouteMeta {
        // The lambda supplies the extras bundle the args are read from: an intent without extras
        // throws "null extras", and a null intent throws "null intent"; onCreate's catch logs
        // either case.
        val args by RouteArgsLazy(LoginMainActivityArgs::class) {
            val extras = if (intent != null) {
                intent.extras ?: throw IllegalStateException("Activity $this has null extras")
            } else {
                null
            }
            extras ?: throw IllegalStateException("Activity $this has null intent")
        }
        // An auth token takes priority over the independent-login setting; redirectUrl is asserted
        // non-null here, so a token without a redirect url throws.
        return if (args.authToken != null) {
            NyRouter.findRouteByResId(RouteDestinationIds.routingAuthTokenLoginFragment).apply {
                withInfo(AuthTokenLoginRoute(args.redirectUrl!!, args.authToken!!))
            }
        } else if (ThirdPartyAuthPrefs.getInstance(this).isIndependentLogin()) {
            NyRouter.findRouteByResId(RouteDestinationIds.routingIndependentThirdPartyLoginWebFragment).apply {
                // The independent web page gets the launch extras, or an empty Bundle when there
                // are none.
                withInfo(AuthPageInfo(intent.extras ?: Bundle(), false))
            }
        } else {
            NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
        }
    }

    /**
     * Compares exact class names, so a subclass of the expected fragment does not count as the
     * login entry page.
     */
    fun isIndependentLoginFragment(fragment: Fragment): Boolean {
        return (if (ThirdPartyAuthPrefs.getInstance(this).isIndependentLogin()) {
            IndependentThirdPartyLoginWebFragment::class.java
        } else {
            LoginMainFragment::class.java
        }).name == fragment.javaClass.name
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results, including the SMS consent screen started with request code 2, are passed on to
        // the fragment in the content frame.
        supportFragmentManager.findFragmentById(R.id.id_login_conetnt_frame)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies and the shared login callbacks are set up before the fragments are restored.
        val component = LoginComponentHolder.get() as LoginComponentImpl
        mLoginPhoneShareprefs = LoginPreferences(component.context!!)
        loginRepository = LoginRepositoryImpl(component.loginApi, component.accountDataSource, component.accountStorage)
        accountInfo = component.accountInfo
        pageType = component.pageType
        authToken = component.authToken
        loginType = component.loginType
        loginSettings = component.loginSettings
        // These holders are process-wide singletons; onDestroy sets both the callbacks and the
        // instances back to null.
        EventReporter.getInstance().reporter = LoginProgressController(this)
        EventHolder.getInstance().reporter = LoginToolbarController(this)
        LoginRouterHolder.getInstance().callback = LoginMainRouter(loginComponent.loginManager, loginComponent.fragmentChecker, loginComponent.navigator)
        SettingsHolder.getInstance().settings = LoginHostDelegate(this, this)
        super.onCreate(savedInstanceState)

        // Back presses go to backPressed with the callback that can leave the activity.
        ActivityUtils.addBackCallback(this, ::backPressed)

        loginActivityHelper = NyProgressDialog(this)
        ConsentChecker.check(this)
        this.setContentView(R.layout.login_main_activity)

        progressMask = findViewById(R.id.id_inc_progress_mask)
        // Setting a click listener makes the mask clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        progressMask?.findViewById<View>(R.id.id_mask_view)?.setOnClickListener(NoOpClickListener())

        toolbar = findViewById(R.id.activity_main_toolbar)
        setSupportActionBar(toolbar)
        setActionBarTitle("")

        EventHolder.getInstance().reporter?.clearToolbarLogo()
        EventHolder.getInstance().reporter?.clearNavigationIcon()

        // The toolbar's navigation icon follows the same path as the system back press, through
        // backPressed.
        toolbar?.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        LoginActivityHolder.getInstance().callback = IndependentLoginCallback(this)

        // After recreation the fragment manager restores the existing page, so navigation happens
        // only on a fresh start; a route failure is logged and leaves the frame empty.
        if (savedInstanceState == null) {
            try {
                val meta = getLoginRoute()
                meta.withInfo(RouteInfoLambda)
                meta.navigate(this, null)
            } catch (e: Exception) {
                Log.e("LoginMainActivity", "Unable to open the login page", e)
            }
        }

        // From Android 13 a receiver for non-system broadcasts must declare whether it is
        // exported; SEND_PERMISSION limits senders to holders of the SMS retriever permission in
        // both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(smsReceiver, smsRetrievedFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, smsRetrievedFilter, SmsRetriever.SEND_PERMISSION, null)
        }

        // Reading viewModel here builds it; its factory needs mLoginPhoneShareprefs, which was set
        // earlier in onCreate.
        viewModel.loginResult.observe(this, LoginResultHandler(this))
    }

    /**
     * With no fragment in the frame, the callback exits.
     */
    private fun backPressed(callback: EnhancedBackPressedCallback) {
        supportFragmentManager.findFragmentById(R.id.id_login_conetnt_frame)?.also { fragment ->
            if (isIndependentLoginFragment(fragment)) {
                // On the entry page, back closes the activity only when login is not mandatory;
                // otherwise the press is consumed and nothing happens.
                if (!AppConfig.isLoginRequired()) {
                    finish()
                }
            } else {
                // Any deeper page under independent login exits directly, while the standard flow
                // first asks the user to confirm leaving.
                if (ThirdPartyAuthPrefs.getInstance(this).isIndependentLogin()) {
                    callback.exit()
                    return
                }

                val msg = getString(R.string.login_process_go_back_msg)
                // The confirm button is bound to this activity with 0, and cancel only dismisses
                // the dialog; the final false is passed through to showAlertDialog.
                val positiveListener = DialogClickListener(this, 0)
                val negativeListener = DismissDialogListener()
                AlertDialogHelper.showAlertDialog(
                    this,
                    "",
                    msg,
                    getString(StringIds.login_process_confirm),
                    positiveListener,
                    getString(StringIds.login_process_cancel),
                    negativeListener,
                    false
                )
            }
        } ?: callback.exit()
    }

    /**
     * Created lazily on first access, so it must not be read before onCreate has set
     * mLoginPhoneShareprefs.
     */
    val viewModel: LoginViewModel by viewModels {
        LoginViewModelFactory(
            LoginPhoneRepo(mLoginPhoneShareprefs),
            PasswordSettingRepository()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        EventReporter.getInstance().reporter = null
        EventReporter.instance = null
        EventHolder.getInstance().reporter = null
        EventHolder.instance = null
        LoginRouterHolder.getInstance().callback = null
        LoginRouterHolder.instance = null
        SettingsHolder.getInstance().settings = null
        SettingsHolder.instance = null
        LoginActivityHolder.getInstance().callback = null
        LoginActivityHolder.instance = null
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(smsReceiver)
    }

    /**
     * Deep-link callbacks from third-party auth arrive here and are handled only when the login
     * entry page is showing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        (supportFragmentManager.findFragmentById(R.id.id_login_conetnt_frame))?.also { fragment ->
            if (isIndependentLoginFragment(fragment)) {
                val deepLinkData = intent.dataString
                // Keeps the text after the last scheme marker; when the marker is missing the
                // whole data string is used, and null data becomes "".
                val url = deepLinkData?.substringAfterLast(EVENT_WEB_URL_SCHEME, deepLinkData).orEmpty()

                // On the independent page, any non-blank url switches to the loading state, even
                // when no token is found after that.
                if (fragment is IndependentThirdPartyLoginWebFragment &&
                    url.isNotBlank()
                ) {
                    fragment.isCloseLoading = false
                    fragment.isLogin = true
                    fragment.loadingView.visibility = View.VISIBLE
                    // Only the OAuth success callback carrying an access_token starts a login:
                    // cookies are cleared, the third-party provider is saved, and the presenter
                    // logs in with the token.
                    if (url.contains("/v2/Login/ThirdpartyBasedOAuthSuccess", true) &&
                        url.contains("access_token", true)
                    ) {
                        val accessToken = fragment.parseAccessToken(url)
                        if (accessToken.isNotEmpty()) {
                            val loginContext = LoginContext(fragment.requireContext()).load()
                            IndependentThirdPartyLoginWebFragment.clearCookies(fragment.context)
                            fragment.loginHelper.saveLoginType(ProviderKind.ThirdParty)
                            fragment.loginPresenter.loginWithAccessToken(
                                accessToken,
                                loginContext,
                                ThirdPartyLoginCallback(fragment)
                            )
                        }
                    }
                } else if (fragment is LoginMainFragment && url.isNotBlank() &&
                    SettingsHolder.getInstance().ready
                ) {
                    // Deferred so it runs only after the token has been stored in SettingsHolder
                    // below.
                    val thirdPartyLogin = {
                        val loginMainView = fragment.loginMainView
                        NyLogger.debug(" ---> onEventMainThread ThirdPartyLogin: " + LoginMainView::class.java.name)
                        loginMainView.presenter.checkThirdPartyRegisterStatus(loginMainView.userSession)
                    }
                    // The standard page needs SettingsHolder to be ready and the url to be the
                    // ThirdpartyOAuthSuccess callback with an access_token.
                    if (url.contains("/v2/Login/ThirdpartyOAuthSuccess", true) &&
                        url.contains("access_token", true)
                    ) {
                        // The token is the value of the "access_token" pair in the callback url.
                        var accessToken = ""
                        // For "x?a=1&access_token=abc&b=2" the first pair containing access_token
                        // is "access_token=abc", which splits into two parts and yields "abc"; any
                        // other part count yields "".
                        val tokenPair = url.split("&".toRegex()).toTypedArray()
                            .firstOrNull { it.contains("access_token") }
                        if (tokenPair != null) {
                            val parts = tokenPair.split("=".toRegex()).toTypedArray()
                            accessToken = if (parts.size == 2) parts[1] else ""
                        }
                        // An empty token leaves SettingsHolder unchanged and skips the
                        // register-status check.
                        if (accessToken.isNotEmpty()) {
                            SettingsHolder.getInstance().token = accessToken
                            thirdPartyLogin()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Deep-link marker used by onNewIntent to strip everything up to and including its last
         * occurrence.
         */
        const val EVENT_WEB_URL_SCHEME: String = ".thridpartyauth:"
    }

    /**
     * Matches only SMS retriever broadcasts, which the receiver checks again.
     */
    private val smsRetrievedFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

    /**
     * On a successful retrieval, opens the consent screen carried in the broadcast with request
     * code 2, and its result is routed through onActivityResult.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                intent.extras?.also { bundle ->
                    val status = bundle.get(SmsRetriever.EXTRA_STATUS) as Status?
                    if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                        // A missing consent intent falls back to an empty Intent.
                        val smsIntent = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT) as Intent? ?: Intent()
                        try {
                            // When no activity can show the consent screen,
                            // ActivityNotFoundException is caught and the broadcast is ignored.
                            this@LoginMainActivity.startActivityForResult(smsIntent, 2)
                        } catch (e: ActivityNotFoundException) {
                            // no activity to show the SMS consent screen
                        }
                    }
                }
            }
        }
    }
}
