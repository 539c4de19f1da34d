package com.garravio.sdk.wallet

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garravio.sdk.wallet.data.bundles.UserBundlesAdapter

import kotlinx.coroutines.launch

import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletInitialData
import app.wallet.ui.GetThemeCoroutine
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.LoginResultCode
import app.wallet.ui.RequestBase
import app.wallet.ui.walletSettingsSuspend

/**
 * Screen state holder for adding a credit card; combines theme, settings and user status into one
 * initial-data stream.
 */
class AddCreditCardViewModel(config: WalletInfo?, val repository: WalletRepo) : ViewModel() {
    companion object {
        // Runs only once status, theme and settings have all arrived; in check mode it only reports the user status.
        fun whenReady(vm: AddCreditCardViewModel, doNext: () -> Unit) {
            if (vm.statusState.value != null && vm.sourceState.value != null && vm.cardState.value != null) {
                if (vm.config.page == WalletPage.Check) {
                    vm.actionEvent.value =
                        if (vm.statusState.value == UserStatus.Active) ActionHolder.UserActive else ActionHolder.UserNotActive
                } else {
                    doNext()
                }
            }
        }

        fun createAdapter(): com.squareup.moshi.JsonAdapter<User> {
            val builder = com.squareup.moshi.Moshi.Builder()
            builder.add(UserBundlesAdapter())
            builder.add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            return builder.build().adapter(User::class.java)
        }
    }

    /**
     * Set only by applySession; stays null until a session is applied.
     */
    private var card: User? = null
    private var token: String? = null
    val config: WalletInfo

    val errorState = MutableLiveData<TokenError>()
    val errorType = MutableLiveData<LoginResultCode>()
    val sourceState = MutableLiveData<ThemeData>()
    val cardState = MutableLiveData<WalletSettings>()
    val statusState = MutableLiveData<UserStatus>()
    val isReady = MutableLiveData<Boolean>()
    val actionEvent = MutableLiveData<ActionHolder>()
    val isLoading = MutableLiveData<Boolean>()

    val navigation = MutableLiveData<WalletStatusBarTheme>()
    val progress = MutableLiveData<Float>()

    /**
     * Each source re-checks readiness, so nothing is emitted until all three inputs are non-null,
     * whichever arrives last.
     */
    val combined = MediatorLiveData<WalletInitialData>().apply {
        addSource(sourceState) { theme ->
            whenReady(this@AddCreditCardViewModel) {
                CombinedStateUpdater(this, this@AddCreditCardViewModel, theme)()
            }
        }
        addSource(statusState) { status ->
            whenReady(this@AddCreditCardViewModel) {
                SummaryUpdater(this, status, this@AddCreditCardViewModel)()
            }
        }
        // The settings value itself is ignored here; liveDataUpdater reads state straight from the
        // view model.
        addSource(cardState) { _ ->
            whenReady(this@AddCreditCardViewModel) {
                LiveDataUpdater(this, this@AddCreditCardViewModel)()
            }
        }
    }

    /**
     * Theme and settings are fetched concurrently; their results land through the repository
     * calling back into this view model.
     */
    init {
        viewModelScope.launch { GetThemeCoroutine(this@AddCreditCardViewModel).execute() }
        viewModelScope.launch { walletSettingsSuspend(this@AddCreditCardViewModel) }

        // Without a config the screen falls back to check mode and reports a system error.
        if (config == null) {
            // Assigned in init, so config is always non-null after construction even when none was
            // passed.
            this.config = WalletInfo("", WalletPage.Check, true, false)
            errorType.value = LoginResultCode.SystemError
        } else {
            this.config = config
        }
    }

    fun applySession(multipass: MultipassData) {
        card = multipass.user
        token = multipass.accessToken
        // Setting status can trigger the combined stream, so the user and token are stored first.
        statusState.value = UserStatus.from(card?.status)
    }

    /**
     * Returns an empty string rather than null when no session has been applied.
     */
    fun getToken(): String = token ?: ""

    /** A refreshed access token (a wallet call answered with a new one, as the dialogs observe it). */
    fun updateToken(token: String) {
        this.token = token
    }

    /**
     * Opens the wallet again on [page] (the settings page's passcode change) for this session's
     * multipass token, through [launcher]; a non-empty [payUrl] goes along as the payment URL.
     */
    fun navigate(page: WalletPage, payUrl: String?, launcher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>) {
        val input = if (payUrl.isNullOrEmpty()) {
            WalletInfo(config.token, page, false, false)
        } else {
            app.wallet.ui.WalletUrlInfo(config.token, page, false, false, payUrl)
        }
        launcher.launch(app.wallet.ui.WalletActivityContract().createIntent(app.settings.AppConfig.context, input))
    }

    fun getCreditCardUrl(): String = "${repository.domain}wallet/credit-card"

    /**
     * Never returns null; a User built from null stands in before a session exists.
     */
    fun getCard() = card ?: User()

    /** [getCard] under the name ActivateListener reads (the user whose card the biometric key is kept for). */
    val selectedCreditCard: User get() = getCard()

    /** The user as a wallet page fetched it again (the passcode page's user refresh). */
    fun updateCard(user: User) {
        card = user
    }

    fun <T : RequestBase> handleResult(
        result: Result<T>,
        errorMessage: (
            errorBody: String,
        ) -> LoginResultCode,
        data: (data: T) -> Unit,
    ) {
        when (result) {
            is Result.Success -> {
                data(result.data)
                // A successful response carrying a token replaces the stored one, after the data
                // callback has run with the old token.
                result.data.token?.apply { token = this }
            }
            is Result.Fail -> errorType.value = errorMessage(result.errorData.body.errorCode)
            is Result.SharedFail -> errorState.value = result.sharedErrorCode
            is Result.Error -> errorType.value = LoginResultCode.SystemError
        }
        // Runs for every result branch, so loading always ends whatever the outcome.
        isLoading.value = false
    }
}
