/*
 * Drives the login screen by starting the initial loads and running phone, social and stored-token
 * logins, each through the view and an Rx stream or a coroutine. Rx subscriptions go into the
 * shared DisposableBag, and coroutines run on a Main-dispatcher scope whose parent is job. Before
 * each login request, the view's onLoginCancelled is called. Progress and results are then left to
 * the handler class that each request is given. The phone input presenter is shared, so
 * loginByPhone installs its callback before asking it to confirm.
 */
package login

import analytics.AnalyticsSessionId
import app.base2.StringUtils
import app.config2.FeatureType
import app.config2.LoginContext
import app.dialog2.PhoneNumberInputPresenter
import app.errorhandling.DisposableBag
import app.errorhandling.createSubscriber
import app.login.afterlogin.AfterLoginHelper
import app.rx.composeFlowable
import app.session.SettingsHolder
import app.settings.AppConfig
import app.settings.LoginProvider
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginPresenter(val disposableHelper: DisposableBag, val repo: LoginMainRepository,
                     val phoneNumberInputPresenter: PhoneNumberInputPresenter, val view: LoginView,
                     val afterLoginHelper: AfterLoginHelper, val deepLinkScheme: String) {

    /**
     * Read once, when the presenter is built.
     */
    val clientId = AnalyticsSessionId.get()

    /**
     * Not assigned here; when null, the empty-token path navigates nowhere and the API3243 dialog
     * gets an empty second text.
     */
    var savedMessage: String? = null

    /**
     * Parent of scope, so cancelling it cancels every coroutine launched there.
     */
    val job: CompletableJob = Job()

    /**
     * Coroutines here run on the main thread, where they can update the view.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    fun addDisposable(disposable: Disposable) {
        this.disposableHelper.addDisposable(disposable)
    }

    fun submitPhoneLogin(selectedCountry: CountryProfile, cellPhone: String, password: String?) {
        // An empty number sends the view to the login page with an empty argument and starts no
        // request.
        if (StringUtils.isEmpty(cellPhone)) {
            view.navigateToLogin("")
            return
        }
        view.onLoginCancelled()
        // The null argument and the password are passed through as given, and the password may
        // itself be null.
        scope.launch { checkPhoneNumberCoroutine(true, this@LoginPresenter, selectedCountry, cellPhone, null, password) }
    }

    /**
     * The login button: the phone input hands over its country and number (or shows its own
     * input error); with a reCAPTCHA token the phone's register status is asked, and
     * CountryPhoneResultHandler goes on by its code (the password page, the phone check, a reset).
     * The login under way is a phone one (the SMS code page and the member zone read its type).
     */
    fun loginByPhone() {
        phoneNumberInputPresenter.setListener(object : PhoneNumberInputPresenter.PhoneNumberInputCallback {
            override fun onProfileConfirmed(countryProfile: CountryProfile, phoneNumber: String) {
                view.onRecaptchaToken(LoginProvider.Torlanix)
                view.onLoginCancelled()
                // Each token emitted by the reCAPTCHA flowable goes through a
                // CreateRegisterFlatMapper built on this lambda, and the results reach
                // CountryPhoneResultHandler.
                val status = RegisterStatusLambda(repo, phoneNumber, countryProfile.countryCode, app.member.auth.LoginProvider.Normal.value)
                // doFinally runs HideProgressOnErrorAction once the stream completes, fails or is
                // disposed.
                addDisposable(repo.recaptchaClient.tokenFlowable().flatMap(CreateRegisterFlatMapper(status))
                    .doFinally(HideProgressOnErrorAction(this@LoginPresenter))
                    .subscribeWith(createSubscriber(CountryPhoneResultHandler(this@LoginPresenter, countryProfile, phoneNumber))))
            }
        })
        // Called after setListener so that the confirmed profile reaches the callback above.
        phoneNumberInputPresenter.confirm()
    }

    /** The LINE button: the login under way is a LINE one (its result comes back to the LINE SDK). */
    fun onLineLoginClick() {
        view.onRecaptchaToken(LoginProvider.Line)
    }

    /** A social login's token ([provider]'s): the member's register status decides whether to log in or register. */
    /** The Facebook login's [token]: logs in, or registers, as any social login ([loginWithThirdParty]). */
    fun onFacebookLoginRequested(token: String, loginContext: LoginContext) =
        loginWithThirdParty(LoginProvider.Facebook, token, loginContext)

    /**
     * Shared by every social provider: MemberRegisterStatusCoroutine gets the provider, token and
     * context on the main scope.
     */
    fun loginWithThirdParty(provider: LoginProvider, token: String, loginContext: LoginContext) {
        view.onLoginCancelled()
        scope.launch { MemberRegisterStatusCoroutine(true, this@LoginPresenter, provider, token, loginContext)() }
    }

    fun checkThirdPartyRegisterStatus(loginContext: LoginContext) {
        view.onLogout()
        view.onRecaptchaToken(LoginProvider.ThirdParty)
        // The stored token must be non-null or this throws; an empty one means there is nothing to
        // check.
        val token = SettingsHolder.getInstance().token!!
        if (token.isEmpty()) {
            // Sets enabled, and goes to registration only when a savedMessage exists.
            SettingsHolder.getInstance().enabled = true
            savedMessage?.let { view.navigateToRegister(it) }

        } else {
            view.onLoginCancelled()
            val shopId = repo.shopId
            val versionName = repo.versionName
            val flowable = TorlaNixApiClient.getThirdpartyMemberRegisterStatusWithToken(shopId, token,
                    "AndroidApp", "Mobile", versionName).composeFlowable()
            // Progress is hidden on each result before its return code is handled; codes other
            // than the four below do nothing more.
            val obj = flowable.doOnNext { view.hideProgress() }.subscribeWith(createSubscriber<LoginThirdPartyReturnCode> {
                when (it.returnCode) {
                    "API3241" -> {
                        // A missing data block counts as not newly registered, so false is passed
                        // to setLineButtonVisible.
                        val result = it.data?.isThirdPartyNewRegistered ?: false
                        view.setLineButtonVisible(result)
                        if (result) {
                            view.hideLoading()
                        }
                        // When data is present, logs in with its token, or with an empty string
                        // when that token is null.
                        it.data?.let {
                            val auth = it.token ?: ""
                            view.onLoginCancelled()
                            scope.launch { ThirdPartyLoginCoroutine(true, this@LoginPresenter, auth, loginContext)() }
                        }
                    }
                    "API3242" -> {
                        it.data?.let {
                            view.showServerMessage(it.token ?: "")
                        }
                    }

                    "API3243" -> {
                        view.showDialog(it.message.orEmpty(), this.savedMessage.orEmpty())
                        // Clearing the token makes the next call take the empty-token branch.
                        SettingsHolder.getInstance().token = ""
                    }

                    "API3249" -> {
                        view.showAccountError(it.message)
                    }

                }
            })
            addDisposable(obj)
        }
    }

    /**
     * Starts loads that do not wait on each other: the registration toggle, the button visibility,
     * the optional third-party auth info and the layout template.
     */
    fun loadInitialData() {
        val shopId = repo.shopId
        val call = TorlaNixApiClient.getRegistrationSettingToggle(shopId)
        run {
            // Inside this run block, this is still the presenter, so the handlers receive it.
            val disposable = call.composeFlowable().subscribeWith(createSubscriber(VipItemFetcher(this)))
            addDisposable(disposable)
        }

        // The collector gets the launched coroutine's own scope as its argument.
        scope.launch { LoginButtonVisibilityCollector(true, this@LoginPresenter)(this) }

        if (AppConfig.isFeatureEnabled(FeatureType.LocationMember)) {
            // ready is true only when a deep link scheme was supplied.
            SettingsHolder.getInstance().ready = !StringUtils.isEmpty(deepLinkScheme)
            val flowable = TorlaNixApiClient.getShopThirdpartyAuthInfo(shopId, "Mobile", deepLinkScheme).composeFlowable()
            run {
                val disposable = flowable.subscribeWith(createSubscriber(ThirdPartyAuthCallback(this)))
                addDisposable(disposable)
            }
        }
        // Fetched for a fixed layout key.
        val flowable2 = TorlaNixApiClient.getLayoutTemplateData(shopId, "MobileHome_SpLoginAdMobile__").composeFlowable()
        run {
            val disposable2 = flowable2.subscribeWith(createSubscriber(LayoutTemplateCallback(this)))
            addDisposable(disposable2)
        }

    }

}
