package login

import account.UserSession
import app.login.afterlogin.AfterLoginHelper
import alert.AlertDialogs
import analytics.LoginAnalytics
import analytics.LoginTraceId
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import appres.StringResources
import baseres.BaseColors
import baseres.BaseStrings
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import com.torlanix.nineyirouter.TorlaNixRouter
import com.torlanix.nineyirouter.RouteMeta
import config.AppSettings
import config.LoginType
import core.StateHolder
import facebook.FbComponent
import feature.FeatureFlags
import loginhelper.DialogHelper
import loginhelper.ThirdPartyAuthSupport
import loginmode.FacebookLoginMode
import loginmode.PhoneLoginMode
import loginmode.ThirdPartyLoginMode
import loginmodule.LoginMainViewModel
import loginmodule.LoginStrings
import loginmodule.LoginViewIds
import manager.FAManager
import manager.ImageLoaderManager
import manager.ProgressBarManager
import member.IdManager
import navigation.RouteIds
import phoneinput.PhoneInput
import phoneinput.PhoneInputConfig
import phoneinput.PhoneInputHandler
import routeargs.LoginPasswordArgs
import routeargs.PhoneVerifyRoutes
import routeargs.SocialSignInRegisterArgs
import routeargs.ThirdPartyPhoneVerifyArgs
import routeargs.ThirdPartyReadyWebArgs
import recaptcha.token.TokenRepository
import verify.VerifyType

/**
 * Binds the login screen's views to LoginPresenter and carries out its view callbacks: routing,
 * dialogs, button visibility and analytics.
 */
class LoginMainViewImpl(
    appId: Int,
    versionName: String,
    view: View,
    private val mHostFragment: Fragment,
    private val mHostActivity: FragmentActivity,
    private val mFAManager: FAManager,
    private val mImageLoaderManager: ImageLoaderManager,
    private val progressBarManager: ProgressBarManager,
    private val mIdManager: IdManager,
    private val mFbComponent: FbComponent,
    private val loginDelegate: LoginDelegate,
    private val mainViewModel: LoginMainViewModel
) : LoginView {

    private val stateHolder = StateHolder()
    private val sessionStore: TokenRepository
    private val presenter: LoginPresenter
    private val mContext: Context
    private val userSession: UserSession

    private val thirdPartyLoginButton: LoginAppButton
    private val loginImage: ImageView
    private val facebookLoginButton: LoginFBBtn
    private val hiddenLoginHint: TextView
    private val separator: SeparatorLine
    private val phoneInputHandler: PhoneInputHandler
    private val phoneNumberError: TextView
    private val lineLoginButton: LineLoginButton

    /**
     * The presenter is built before the views are bound, and presenter.start() runs last, so that
     * start only sees views that already have their listeners.
     */
    init {
        // Inject Presenter
        val inputConfig = PhoneInputConfig(appId, view.context)
        val phoneInput = PhoneInput(stateHolder, inputConfig)
        sessionStore = TokenRepository()

        val repo = LoginMainRepository(appId, versionName, sessionStore)
        val afterLoginHelper = AfterLoginHelper(mHostActivity, appId, stateHolder)

        // The prefix is empty when third-party auth is disabled, so the presenter receives a blank
        // prefix rather than a scheme.
        val thirdPartyPrefix = if (ThirdPartyAuthSupport.isEnabled(view.context)) {
            AppSettings.getAppScheme() + ".thridpartyauth:"
        } else {
            ""
        }

        presenter = LoginPresenter(
            stateHolder,
            repo,
            phoneInput,
            this,
            afterLoginHelper,
            thirdPartyPrefix
        )
        mContext = view.context
        // The session is loaded once here and reused for every LINE login on this screen.
        userSession = UserSession(mContext).load()

        // View Binding
        thirdPartyLoginButton = view.findViewById(LoginViewIds.id_btn_thirdparty_login)
        loginImage = view.findViewById(LoginViewIds.id_login_img)
        val loginButton = view.findViewById<LoginAppButton>(LoginViewIds.id_btn_login)
        facebookLoginButton = view.findViewById(LoginViewIds.id_btn_fb_login)
        hiddenLoginHint = view.findViewById(LoginViewIds.txt_hidden_login_hint)
        separator = view.findViewById(LoginViewIds.id_separator)
        val antiFraudEditText = view.findViewById<TextView>(LoginViewIds.login_anti_fraud)
        val phoneNumberInput = view.findViewById<View>(LoginViewIds.id_phone_number_input)
        phoneInputHandler = PhoneInputHandler(phoneInput, phoneNumberInput)
        phoneNumberError = view.findViewById(LoginViewIds.text_phone_num_error)
        lineLoginButton = view.findViewById(LoginViewIds.id_btn_line_login)
        val linkTextView = view.findViewById<LinkTextView>(LoginViewIds.id_login_main_link_tip)

        // Setup Listeners / Views
        linkTextView.setMemberRightListener {
            mHostActivity.openMemberProtocal()
        }
        linkTextView.setPrivacyListener {
            mHostActivity.openPrivacy()
        }

        loginButton.setLoginAppMode(PhoneLoginMode(mContext))
        loginButton.setOnClickListener {
            presenter.loginByPhone()
        }

        val loginScrollView = view.findViewById<LoginScrollView>(LoginViewIds.login_scrollview)
        loginScrollView.setOnScrollListener { phoneInputHandler.hideKeyboard() }

        // The heading text is coloured red across its whole length, and the plain content is
        // appended after it without that span.
        if (AppSettings.isAntiFraudEnabled) {
            val dataToBeSpanned = mContext.getString(StringResources.anti_fraud_head)
            val marinSizeSpan = SpannableString(dataToBeSpanned)
            val colorSpan = ForegroundColorSpan(
                mContext.resources.getColor(BaseColors.cms_color_regularRed, null)
            )
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the appended content from inheriting the red colour.
            marinSizeSpan.setSpan(colorSpan, 0, marinSizeSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            antiFraudEditText.text = marinSizeSpan
            antiFraudEditText.append(mContext.getString(StringResources.anti_fraud_content))
        }

        // The phone input is bound to its handler before the text watcher is attached and before
        // the presenter starts.
        phoneInput.bind(phoneInputHandler)

        view.findViewById<CustomInputTextLayout>(LoginViewIds.id_et_phone).setTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Hide the phone number error once the input is edited
                    if (before != start) {
                        if (phoneNumberError.visibility == View.VISIBLE) {
                            phoneNumberError.visibility = View.GONE
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            }
        )

        // Initialize Presenter
        presenter.start()
    }

    override fun onShopAccountLoginFinished() {
        // One trace id is shared by the result event and the completion event, so the two can be
        // tied together.
        val traceId = LoginTraceId.create()
        val analytics = LoginAnalytics.getInstance()
        analytics.logLoginResult(
            mContext.getString(BaseStrings.fa_login_method_shop_account),
            mContext.getString(BaseStrings.fa_login_status_finish),
            null,
            traceId
        )
        LoginAnalytics.getInstance().logLoginComplete(mContext, traceId)
    }

    override fun showProgress() = progressBarManager.show()
    override fun hideProgress() = progressBarManager.hide()

    override fun onLoginChannel(verifyType: VerifyType) {
        val value = verifyType.value
        val meta: RouteMeta = TorlaNixRouter.build(RouteIds.routingSocialSignInRegisterFragment)
        meta.configure(SocialSignInRegisterArgs(value))
        meta.configure(LoginRouteConfig)
        meta.open(mHostActivity, null)
    }

    override fun onRecaptchaToken(type: LoginType) {
        mainViewModel.setLoginType(type)
    }

    override fun showLayoutTemplate(data: LayoutTemplateData) {
        if (FeatureFlags.isLoginImageHidden()) {
            loginImage.visibility = View.GONE
        } else {
            // A missing picture path still yields "https:", and the replace then finds nothing to
            // change.
            val fullUrl = data.picturePath?.fullUrl
            val imageUrl = "https:" + (fullUrl ?: "")
            val loginImageUrl = imageUrl.replace("/t/", "/o/")

            // When loadImage is null, no image is loaded, but the view is still made visible and
            // clickable.
            mImageLoaderManager.loadImage?.invoke(loginImage, loginImageUrl)

            loginImage.visibility = View.VISIBLE
            loginImage.setOnClickListener {
                IndexLayoutTemplateNavigation.navigate(
                    data,
                    null,
                    mHostActivity,
                    0
                )
            }
        }
        // The phone input is refreshed on both branches, whether the image is shown or hidden.
        phoneInputHandler.refresh()
    }

    override fun showWebPage(channelId: String) {
        // An empty channel id hides the LINE button and skips all of its setup.
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
            return
        }
        lineLoginButton.visibility = View.VISIBLE
        lineLoginButton.setFragment(mHostFragment)
        lineLoginButton.setChannelId(channelId)
        lineLoginButton.setBotPromptEnable(true)

        val authenticationParams = LineAuthenticationParams.Builder()
            .scopes(listOf(o1.m_2.c))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()

        lineLoginButton.setAuthenticationParams(authenticationParams)
        lineLoginButton.setOnClickListener { presenter.onLineLoginClick() }
        lineLoginButton.setLoginDelegate(loginDelegate)
        // Listeners are added, not replaced, so calling this method again registers another
        // success and failure listener.
        lineLoginButton.addLoginListener(object : LoginListener {
            override fun onLoginSuccess(result: LineLoginResult) {
                // A result without an access token ends the success handler without storing
                // anything or calling the presenter.
                val accessToken = result.lineCredential?.accessToken?.tokenString ?: return
                mainViewModel.setLineAccessToken(accessToken)

                // Calling Presenter
                presenter.loginWithThirdParty(LoginType.Line, accessToken, userSession)
            }

            override fun onLoginFailure(result: LineLoginResult) {
                // Only server, network and internal errors show a dialog; every other failure code
                // does nothing.
                when (result.responseCode) {
                    o1.d_2.SERVER_ERROR, o1.d_2.NETWORK_ERROR, o1.d_2.INTERNAL_ERROR -> {
                        AlertDialogs.show(
                            lineLoginButton.context,
                            mContext.getString(StringResources.line_login_error_dialog_title),
                            mContext.getString(StringResources.line_login_error_dialog_message),
                            LineLoginErrorAction()
                        )
                    }
                    else -> {}
                }
            }
        })
    }

    override fun showThirdPartyAuth(authInfoRoot: ThirdPartyAuthInfoRoot) {
        val content = authInfoRoot.data.thirdPartyBtnContent
        thirdPartyLoginButton.setLoginAppMode(ThirdPartyLoginMode(mContext, content))
        thirdPartyLoginButton.visibility = View.VISIBLE
        thirdPartyLoginButton.setOnClickListener {
            ThirdPartyAuthLoginBSDFragment(
                mainViewModel.getUnifiedAuthLoginInfo(),
                mIdManager
            ).show(mHostActivity.supportFragmentManager)
        }
        // The separator is shown whenever the third-party button is shown.
        separator.visibility = View.VISIBLE
    }

    override fun setFacebookButtonVisible(visible: Boolean) {
        if (visible) {
            facebookLoginButton.visibility = View.VISIBLE
            facebookLoginButton.setLoginAppMode(FacebookLoginMode(mContext))
            facebookLoginButton.setOnClickListener {
                mFbComponent.login(mHostFragment)
            }
        } else {
            facebookLoginButton.visibility = View.GONE
        }
    }

    override fun setHiddenLoginHintVisible(visible: Boolean) {
        if (visible) {
            hiddenLoginHint.visibility = View.VISIBLE
            // The separator stays visible while the third-party button is showing, even if the
            // hint is visible.
            if (thirdPartyLoginButton.visibility != View.VISIBLE) {
                separator.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separator.visibility = View.VISIBLE
        }
    }

    override fun setLineButtonVisible(visible: Boolean) {
        // This only records the flag in the view model; the button's visibility is not changed
        // here.
        mainViewModel.isLineUserSigned = visible
    }

    override fun showPhoneError(message: String) {
        DialogHelper.showTitledMessage(mContext, "", message, PhoneErrorDialogAction(), null)
    }

    override fun navigateToRegister(url: String) {
        val meta: RouteMeta = TorlaNixRouter.build(RouteIds.routingLoginThirdPartyReadyWebFragment)
        meta.configure(ThirdPartyReadyWebArgs(url))
        meta.open(mHostActivity, null)
    }

    override fun showAccountError(message: String) {
        DialogHelper.showTitledMessage(mContext, "", message, AccountErrorDialogAction(this, 0), null)
    }

    override fun onLogout() {
        mFAManager.reset()
        mFAManager.update()
    }

    override fun onSocialLoginRequested(
        countryCode: String,
        action: Int,
        phoneNumber: String,
        verifyType: VerifyType,
        isNeedRegister: Boolean,
        isUpdatePhone: Boolean,
        hasVerifyPassword: Boolean
    ) {
        val meta: RouteMeta = PhoneVerifyRoutes.create(
            countryCode,
            action,
            phoneNumber,
            verifyType.value,
            isNeedRegister,
            isUpdatePhone,
            "",
            hasVerifyPassword
        )
        meta.configure(LoginRouteConfig)
        meta.open(mHostActivity, null)
    }

    override fun showDialog(message: String, okButton: String?) {
        DialogHelper.showMessage(mContext, message, LoginFailedDialogAction(this, okButton))
    }

    override fun onVersionChecked(
        version: Int,
        countryCode: String,
        phoneNumber: String
    ) {
        val meta: RouteMeta = TorlaNixRouter.build(RouteIds.routingLoginPasswordFragment)
        meta.configure(LoginPasswordArgs(countryCode, version, phoneNumber))
        meta.configure(LoginRouteConfig)
        meta.open(mHostActivity, null)
    }

    override fun onRegisterComplete() {
        mFAManager.reset()
        mFAManager.update()
        LoginAnalytics.getInstance().logLoginAttempt(
            null,
            mContext.getString(BaseStrings.fa_login_method_phone),
            mContext.getString(BaseStrings.fa_login_status_start)
        )
    }

    override fun showLoginError(message: String) {
        DialogHelper.showConfirm(
            mContext,
            message,
            LoginErrorPositiveAction(this),
            LoginErrorNegativeAction(this)
        )
    }

    override fun showServerMessage(token: String) {
        val meta: RouteMeta = TorlaNixRouter.build(RouteIds.routingLoginThirdPartyPhoneVerifyFragment)
        meta.configure(ThirdPartyPhoneVerifyArgs(token))
        meta.configure(LoginRouteConfig)
        meta.open(mHostActivity, null)
    }

    override fun navigateToLogin(msg: String) {
        // The error text is made visible first, then filled in; an empty msg falls back to the
        // cellphone format tip.
        phoneNumberError.visibility = View.VISIBLE
        val errorMsg = if (msg.isEmpty()) {
            mContext.getString(LoginStrings.login_main_cellphone_format_error_tip)
        } else {
            msg
        }
        phoneNumberError.text = errorMsg
    }

    companion object {
        /**
         * Shows a question dialog whose positive button only closes it and whose negative button
         * opens "learn more".
         */
        fun showLoginFailedDialog(view: LoginMainViewImpl, message: String?) {
            val activity = view.mHostActivity
            activity.getString(BaseStrings.ok)
            activity.getString(BaseStrings.cancel)
            val title = activity.getString(LoginStrings.user_login_failed)
            val learnMoreListener = LearnMoreClickListener()
            val learnMore = activity.getString(LoginStrings.learn_more)
            val ok = activity.getString(StringResources.ok)
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager

            val fragment = QuestionDialogFragment()
            val bundle = Bundle()
            // These bundle keys are the argument names read by QuestionDialogFragment.
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("positiveButtonText", ok)
            bundle.putString("negativeButtonText", learnMore)
            fragment.arguments = bundle
            fragment.positiveListener = null
            fragment.negativeListener = learnMoreListener
            fragment.show(supportFragmentManager, "com.torlanix.dialog.questionDialog")
        }
    }
}
