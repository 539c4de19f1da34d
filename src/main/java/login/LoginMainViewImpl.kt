/*
 * Binds the login screen's views, builds the LoginPresenter that drives them, and implements the
 * presenter's LoginView callbacks by showing or hiding buttons, opening dialogs and navigating
 * through router metadata. The init block runs in a fixed order: it creates the presenter, then
 * binds views and sets listeners, and calls presenter.loadInitialData only as its last step, so
 * callbacks from that load find every view field assigned. One StateHolder is shared by the
 * phone-number input, the after-login helper and the presenter. The LINE access token and the
 * unified-auth info pass through mainViewModel before the presenter or the bottom sheet use them.
 */
package login

import app.config2.LoginContext as UserSession
import app.login.afterlogin.AfterLoginHelper
import analytics.AnalyticsTracker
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
import app.resource.StringResources
import app.resources.ColorRes2 as BaseColors
import app.resources.StringIds as BaseStrings
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.widget.LoginButton as LineLoginButton
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.base.views.dialog.AlertDialogFragment as QuestionDialogFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.module.login.ui.LinkTextView
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.module.login.ui.LoginFBBtn
import com.torlanix.module.login.ui.LoginScrollView
import com.torlanix.module.login.ui.SeparatorLine
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import app.garvinor.LoginRouteConfig
import app.navigation.AppNavigator
import app.settings.AppConfig
import com.torlanix.web.PrivacyFragment
import app.settings.LoginProvider as LoginType
import app.errorhandling.DisposableBag as StateHolder
import app.facebook.FacebookManager as FbComponent
import app.helper.FeatureFlags
import app.dialog.DialogHelper
import app.dialog2.DialogDismissClickListener
import app.repo.ThirdPartyAuthPrefs
import app.login.style.FacebookIconButton as FacebookLoginMode
import app.login.style.LoginAndRegisterButton as PhoneLoginMode
import app.login.style.ThirdPartyLoginButton as ThirdPartyLoginMode
import app.login3.LoginViewModel as LoginMainViewModel
import app.login3.StringResourceIds as LoginStrings
import app.login3.LoginResourceIds as LoginViewIds
import app.session.SessionTimer as FAManager
import app.session.ConfigHolder as ImageLoaderManager
import app.callbacks2.ActionListener as ProgressBarManager
import identity.IdManager
import app.routing.RouteDestinationIds as RouteIds
import app.dialog2.PhoneNumberInputPresenter as PhoneInput
import app.dialog2.LoginInputConfig as PhoneInputConfig
import app.dialog2.BindCardPresenter as PhoneInputHandler
import app.intent.LoginPasswordInfo as LoginPasswordArgs
import app.intent.RouteFactory as PhoneVerifyRoutes
import app.intent.SocialSignInRoute as SocialSignInRegisterArgs
import app.intent.TokenInfo as ThirdPartyPhoneVerifyArgs
import routeargs.ThirdPartyReadyWebArgs
import recaptcha.token.TokenRepository
import app.member.auth.SignUpStep as VerifyType

/**
 * appId and versionName are not stored; they are read only during init, where they are passed to
 * the phone input config, the repository and the after-login helper.
 */
class LoginMainViewImpl(
    appId: Int,
    versionName: String,
    view: View,
    private val mHostFragment: Fragment,
    private val mHostActivity: FragmentActivity,
    val mFAManager: FAManager,
    private val mImageLoaderManager: ImageLoaderManager,
    private val progressBarManager: ProgressBarManager,
    private val mIdManager: IdManager,
    private val mFbComponent: FbComponent,
    private val loginDelegate: LoginDelegate,
    val mainViewModel: LoginMainViewModel
) : LoginView {

    /**
     * This single instance is handed to PhoneInput, AfterLoginHelper and LoginPresenter, so all
     * three share it.
     */
    val stateHolder = StateHolder()
    /**
     * A new TokenRepository is created for each view instance and is passed only to the
     * LoginMainRepository built in init.
     */
    val sessionStore: TokenRepository
    val presenter: LoginPresenter
    val mContext: Context
    /**
     * The session is loaded once, at construction. The LINE success listener passes this same
     * object to the presenter.
     */
    val userSession: UserSession

    private val thirdPartyLoginButton: LoginAppButton
    private val loginImage: ImageView
    private val facebookLoginButton: LoginFBBtn
    private val hiddenLoginHint: TextView
    private val separator: SeparatorLine
    val phoneInputHandler: PhoneInputHandler
    private val phoneNumberError: TextView
    private val lineLoginButton: LineLoginButton

    init {
        // Inject Presenter
        val inputConfig = PhoneInputConfig(appId, view.context)
        val phoneInput = PhoneInput(stateHolder, inputConfig)
        sessionStore = TokenRepository()

        val repo = LoginMainRepository(appId, versionName, sessionStore)
        val afterLoginHelper = AfterLoginHelper(mHostActivity, appId, stateHolder)

        // When third-party auth is enabled in the saved prefs, the prefix is
        // AppConfig.bannerConfig followed by ".thridpartyauth:". Otherwise it is the empty string.
        // The presenter receives the prefix in either case.
        val thirdPartyPrefix = if (ThirdPartyAuthPrefs.getInstance(view.context).thirdPartyAuthEnable) {
            AppConfig.bannerConfig + ".thridpartyauth:"
        } else {
            ""
        }

        // The presenter receives this view before any view field below is assigned. Its
        // constructor must therefore not call back into LoginView, or it would find those fields
        // unassigned. The first call that can reach the view is loadInitialData, at the end of
        // init.
        presenter = LoginPresenter(
            stateHolder,
            repo,
            phoneInput,
            this,
            afterLoginHelper,
            thirdPartyPrefix
        )
        mContext = view.context
        userSession = UserSession(mContext).load()

        // View Binding
        thirdPartyLoginButton = view.findViewById(LoginViewIds.id_btn_thirdparty_login)!!
        // Every lookup ends in !!, so inflating a layout that lacks any of these ids makes
        // construction throw a NullPointerException.
        loginImage = view.findViewById(LoginViewIds.id_login_img)!!
        val loginButton = view.findViewById<LoginAppButton>(LoginViewIds.id_btn_login)!!
        facebookLoginButton = view.findViewById(LoginViewIds.id_btn_fb_login)!!
        hiddenLoginHint = view.findViewById(LoginViewIds.txt_hidden_login_hint)!!
        separator = view.findViewById(LoginViewIds.id_separator)!!
        val antiFraudEditText = view.findViewById<TextView>(LoginViewIds.login_anti_fraud)!!
        val phoneNumberInput = view.findViewById<View>(LoginViewIds.id_phone_number_input)!!
        phoneInputHandler = PhoneInputHandler(phoneInput, phoneNumberInput)
        phoneNumberError = view.findViewById(LoginViewIds.text_phone_num_error)!!
        lineLoginButton = view.findViewById(LoginViewIds.id_btn_line_login)!!
        val linkTextView = view.findViewById<LinkTextView>(LoginViewIds.id_login_main_link_tip)!!

        // Setup Listeners / Views
        linkTextView.setMemberRightListener {
            AppNavigator.openVipMemberBenefits(mHostActivity, true)
        }
        linkTextView.setPrivacyListener {
            AppNavigator.createContentRedirect(PrivacyFragment::class.java, Bundle()).launch(mHostActivity)
        }

        loginButton.setLoginAppMode(PhoneLoginMode(mContext))
        loginButton.setOnClickListener {
            presenter.loginByPhone()
        }

        val loginScrollView = view.findViewById<LoginScrollView>(LoginViewIds.login_scrollview)!!
        // Any scroll of the login page hides the soft keyboard, whichever field has focus.
        loginScrollView.setOnScrollListener { phoneInputHandler.hideKeyboard() }

        // The anti-fraud text is filled in only when debug logging is enabled. Otherwise the view
        // keeps whatever text the layout gives it.
        if (AppConfig.isDebugLogEnabled()) {
            val dataToBeSpanned = mContext.getString(StringResources.anti_fraud_head)
            val marinSizeSpan = SpannableString(dataToBeSpanned)
            val colorSpan = ForegroundColorSpan(
                mContext.resources.getColor(BaseColors.cms_color_regularRed, null)
            )
            // The red span covers only the head string, from 0 to its length. The content appended
            // next falls outside an exclusive-exclusive span, so it keeps the default colour.
            marinSizeSpan.setSpan(colorSpan, 0, marinSizeSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            antiFraudEditText.text = marinSizeSpan
            antiFraudEditText.append(mContext.getString(StringResources.anti_fraud_content))
        }

        phoneInput.attachView(phoneInputHandler)

        view.findViewById<CustomInputTextLayout>(LoginViewIds.id_et_phone)!!.setTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // before != count means the number of characters removed differs from the number
                // inserted. Typing one digit (before 0, count 1) hides a visible error. Replacing
                // one character with another (before 1, count 1) leaves the error shown.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Hide the phone number error once the input is edited
                    if (before != count) {
                        if (phoneNumberError.visibility == View.VISIBLE) {
                            phoneNumberError.visibility = View.GONE
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {}
            }
        )

        // The Facebook login's outcome (FacebookManager.login's callback) comes back to this page.
        mFbComponent.state.loginListener = FacebookLoginCallback(this)

        // Initialize Presenter
        presenter.loadInitialData()
    }

    /** The install's id store, the Facebook component, the page's context and its presenter, as the Facebook login's listener reads them. */
    val idManager: IdManager get() = mIdManager
    /**
     * These getters expose the page's collaborators to FacebookLoginCallback, which receives this
     * view as its only argument.
     */
    val fbComponent: FbComponent get() = mFbComponent
    val context: Context get() = mContext
    val loginPresenter: LoginPresenter get() = presenter

    /** The activity the login page is in (the privacy link opens its page on it: MultiActionClickListener kind 2). */
    val hostActivity: FragmentActivity get() = mHostActivity

    /** The login-failed dialog ([Companion.showLoginFailedDialog]) with [message]. */
    fun showLoginFailedDialog(message: String?) = showLoginFailedDialog(this, message)

    override fun hideLoading() {
        // The same event id goes to both the sign-up event (shop-account method, finish status)
        // and the Facebook complete-registration event, so the two records share it.
        val traceId = AnalyticsTracker.newEventId()
        val analytics = AnalyticsTracker.getInstance()
        analytics.trackSignUp(
            mContext.getString(BaseStrings.fa_login_method_shop_account),
            mContext.getString(BaseStrings.fa_login_status_finish),
            null,
            traceId
        )
        AnalyticsTracker.trackFbCompleteRegistration(mContext, traceId)
    }

    override fun onLoginCancelled() = progressBarManager.onStart()
    override fun hideProgress() = progressBarManager.onStop()

    /**
     * The VerifyType's value travels to the social sign-in register route, together with
     * LoginRouteConfig as a second piece of route info.
     */
    override fun onLoginChannel(verifyType: VerifyType) {
        val value = verifyType.value
        val meta: RouteMeta = NyRouter.findRouteByResId(RouteIds.routingSocialSignInRegisterFragment)
        meta.withInfo(SocialSignInRegisterArgs(value))
        meta.withInfo(LoginRouteConfig)
        meta.navigate(mHostActivity, null)
    }

    /**
     * Only stores the login type on the view model; this method touches no view.
     */
    override fun onRecaptchaToken(type: LoginType) {
        mainViewModel.saveLoginType(type)
    }

    /**
     * When FeatureFlags reports a logged-in user, the banner image is hidden. Otherwise it is
     * loaded, shown and made clickable. The phone keyboard is opened on both paths.
     */
    override fun showLayoutTemplate(data: LayoutTemplateData) {
        if (FeatureFlags.isLoggedIn()) {
            loginImage.visibility = View.GONE
        } else {
            val fullUrl = data.picturePath?.fullUrl
            // If picturePath or its fullUrl is null, the URL is "https:" alone, and the image is
            // still made visible and clickable.
            val imageUrl = "https:" + (fullUrl ?: "")
            // Every "/t/" segment in the URL is replaced with "/o/", not only the first one.
            val loginImageUrl = imageUrl.replace("/t/", "/o/")

            // loadImage is a nullable function. When it is null, nothing is loaded, but the view
            // still becomes visible with its click listener set.
            mImageLoaderManager.loadImage?.invoke(loginImage, loginImageUrl)

            loginImage.visibility = View.VISIBLE
            loginImage.setOnClickListener {
                AppNavigator.openLayoutTemplate(
                    mHostActivity,
                    AppConfig.getShopId(),
                    data
                )
            }
        }
        phoneInputHandler.showKeyboard()
    }

    override fun showWebPage(channelId: String) {
        // An empty channel id hides the LINE button and returns before any listener, delegate or
        // parameter is set, so the button stays inert.
        if (channelId.isEmpty()) {
            lineLoginButton.visibility = View.GONE
            return
        }
        lineLoginButton.visibility = View.VISIBLE
        lineLoginButton.setFragment(mHostFragment)
        lineLoginButton.setChannelId(channelId)
        lineLoginButton.setBotPromptEnable(true)

        // The login asks only for the PROFILE scope and uses the aggressive bot-prompt mode.
        // setBotPromptEnable(true) above enables that prompt.
        val authenticationParams = LineAuthenticationParams.Builder()
            .scopes(listOf(Scope.PROFILE))
            .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
            .build()

        lineLoginButton.setAuthenticationParams(authenticationParams)
        lineLoginButton.setOnClickListener { presenter.onLineLoginClick() }
        lineLoginButton.setLoginDelegate(loginDelegate)
        // Each call with a non-empty channel id adds one more listener to the button, so calling
        // this method repeatedly registers several listeners.
        lineLoginButton.addLoginListener(object : LoginListener {
            override fun onLoginSuccess(result: LineLoginResult) {
                // A result with no credential or no token string returns silently: nothing is
                // stored on the view model and the presenter is not called.
                val accessToken = result.lineCredential?.accessToken?.tokenString ?: return
                // The provider and token are stored on the view model before the presenter call,
                // so the pair stays available after this callback returns.
                mainViewModel.socialSignIn = LoginMainViewModel.SocialSignIn(LoginType.Line, accessToken)

                // Calling Presenter
                presenter.loginWithThirdParty(LoginType.Line, accessToken, userSession)
            }

            override fun onLoginFailure(result: LineLoginResult) {
                // Only server, network and internal errors open the error dialog. Any other code,
                // such as a user cancel, is ignored with no message.
                when (result.responseCode) {
                    LineApiResponseCode.SERVER_ERROR, LineApiResponseCode.NETWORK_ERROR, LineApiResponseCode.INTERNAL_ERROR -> {
                        DialogHelper.showDialog(
                            lineLoginButton.context,
                            mContext.getString(StringResources.line_login_error_dialog_title),
                            mContext.getString(StringResources.line_login_error_dialog_message),
                            DialogDismissClickListener()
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
        // A null auth URL or null button content is stored as an empty string. The button mode
        // above still receives the original, possibly null, content.
        mainViewModel.setUnifiedAuthLoginInfo(UnifiedAuthLoginInfo(authInfoRoot.data.thirdPartyAuthUrl.orEmpty(), content.orEmpty()))
        thirdPartyLoginButton.visibility = View.VISIBLE
        thirdPartyLoginButton.setOnClickListener {
            // The info is read from the view model when the button is clicked, not captured here,
            // so a later showThirdPartyAuth call changes what the sheet opens with.
            ThirdPartyAuthLoginBSDFragment(
                mainViewModel.getUnifiedAuthLoginInfo(),
                mIdManager
            ).show(mHostActivity.supportFragmentManager)
        }
        separator.visibility = View.VISIBLE
    }

    override fun setFacebookButtonVisible(visible: Boolean) {
        // The button mode and click handler are set only when the button is shown. Hiding it
        // leaves any earlier listener in place.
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

    override fun setLoadingVisible(visible: Boolean) {
        // When loading is shown, the separator is hidden only if the third-party button is not
        // visible. With that button visible, the separator stays. Ending the loading always shows
        // the separator.
        if (visible) {
            hiddenLoginHint.visibility = View.VISIBLE
            if (thirdPartyLoginButton.visibility != View.VISIBLE) {
                separator.visibility = View.GONE
            }
        } else {
            hiddenLoginHint.visibility = View.GONE
            separator.visibility = View.VISIBLE
        }
    }

    override fun setLineButtonVisible(visible: Boolean) {
        // Only sets isProcessing on the view model; the LINE button's visibility is not changed
        // here.
        mainViewModel.isProcessing = visible
    }

    override fun showPhoneError(message: String?) {
        // An empty title is passed, so the dialog shows only the message with a dismiss listener.
        DialogHelper.showDialog(mContext, "", message, DialogDismissClickListener())
    }

    override fun navigateToRegister(url: String) {
        val meta: RouteMeta = NyRouter.findRouteByResId(RouteIds.routingLoginThirdPartyReadyWebFragment)
        // The URL is passed unchanged to the third-party ready-web route. Unlike the other routes,
        // this one gets no LoginRouteConfig.
        meta.withInfo(ThirdPartyReadyWebArgs(url))
        meta.navigate(mHostActivity, null)
    }

    override fun showAccountError(message: String?) {
        DialogHelper.showDialog(mContext, "", message, DialogButtonListener(this, 0))
    }

    override fun onLogout() {
        // Start time and end time are logged back to back, with no work between them.
        mFAManager.logStartTime()
        mFAManager.logEndTime()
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
        // The VerifyType is passed as its value, and the built route then receives
        // LoginRouteConfig before navigating.
        val meta: RouteMeta = PhoneVerifyRoutes.loginChecksumRoute(
            countryCode,
            action,
            phoneNumber,
            verifyType.value,
            isNeedRegister,
            isUpdatePhone,
            "",
            hasVerifyPassword
        )
        meta.withInfo(LoginRouteConfig)
        meta.navigate(mHostActivity, null)
    }

    override fun showDialog(message: String, okButton: String?) {
        // The OK button text, which may be null, goes to the click listener rather than to the
        // dialog helper.
        DialogHelper.showMessageDialog(mContext, message, ErrorDialogClickListener(this, okButton))
    }

    override fun onVersionChecked(
        version: Int,
        countryCode: String,
        phoneNumber: String
    ) {
        val meta: RouteMeta = NyRouter.findRouteByResId(RouteIds.routingLoginPasswordFragment)
        // The password route receives the country code, the version number from the check and the
        // phone number, in that order.
        meta.withInfo(LoginPasswordArgs(countryCode, version, phoneNumber))
        meta.withInfo(LoginRouteConfig)
        meta.navigate(mHostActivity, null)
    }

    override fun onRegisterComplete() {
        mFAManager.logStartTime()
        mFAManager.logEndTime()
        // After the timer logs, a login-start event with the phone method is recorded with a null
        // first argument.
        AnalyticsTracker.getInstance().trackLogin(
            null,
            mContext.getString(BaseStrings.fa_login_method_phone),
            mContext.getString(BaseStrings.fa_login_status_start)
        )
    }

    override fun showLoginError(message: String?) {
        // The dialog has no title. Its positive action is ResendCodeClickListener and its negative
        // action is DismissClickListener, and both receive this view.
        DialogHelper.showDialog(
            mContext,
            null,
            message,
            ResendCodeClickListener(this),
            negativeListener = DismissClickListener(this)
        )
    }

    override fun showServerMessage(token: String?) {
        val meta: RouteMeta = NyRouter.findRouteByResId(RouteIds.routingLoginThirdPartyPhoneVerifyFragment)
        // The token may be null and is passed to the phone-verify route unchanged.
        meta.withInfo(ThirdPartyPhoneVerifyArgs(token))
        meta.withInfo(LoginRouteConfig)
        meta.navigate(mHostActivity, null)
    }

    override fun navigateToLogin(msg: String) {
        // The error is shown inline under the phone field, not in a dialog. An empty msg falls
        // back to the cellphone-format tip, and any other msg is shown as given.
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
         * Builds the failure dialog by hand: the arguments bundle carries the title, the message,
         * OK as the positive text and "learn more" as the negative text. Only the negative button
         * gets a listener.
         */
        fun showLoginFailedDialog(view: LoginMainViewImpl, message: String?) {
            val activity = view.mHostActivity
            activity.getString(BaseStrings.ok)
            activity.getString(BaseStrings.cancel)
            val title = activity.getString(LoginStrings.user_login_failed)
            val learnMoreListener = LoginInfoClickListener()
            val learnMore = activity.getString(LoginStrings.learn_more)
            val ok = activity.getString(StringResources.ok)
            val supportFragmentManager: FragmentManager = activity.supportFragmentManager

            val fragment = QuestionDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("positiveButtonText", ok)
            bundle.putString("negativeButtonText", learnMore)
            fragment.arguments = bundle
            fragment.positiveListener = null
            fragment.negativeListener = learnMoreListener
            // The fragment is shown on the host activity's support fragment manager under this
            // fixed tag.
            fragment.show(supportFragmentManager, "com.torlanix.dialog.questionDialog")
        }
    }
}
