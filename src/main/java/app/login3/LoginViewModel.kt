package app.login3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.brilavia.PasswordSettingRepository
import app.settings.LoginProvider
import com.torlanix.data.model.login.RegexNumbers
import login.UnifiedAuthLoginInfo

class LoginViewModel(
    val repo: LoginPhoneRepo,
    val passwordSettingRepo: PasswordSettingRepository
) : ViewModel() {

    val countryCodes = MutableLiveData<List<String>>()
    val regexNumbers = MutableLiveData<RegexNumbers>()
    val isSocialLoginEnabled = MutableLiveData<Boolean>()
    val showLoginProgress = MutableLiveData<Boolean>()
    val loginResult = MutableLiveData<Boolean>()

    var socialSignIn = SocialSignIn()
    var isVerified = false
    var isProcessing = false

    /** The shop's third-party sign-in, kept when the login page shows its button (its sheet reads it). */
    private var unifiedAuthLoginInfo = UnifiedAuthLoginInfo()
    fun getUnifiedAuthLoginInfo() = unifiedAuthLoginInfo
    fun setUnifiedAuthLoginInfo(info: UnifiedAuthLoginInfo) {
        unifiedAuthLoginInfo = info
    }

    data class SocialSignIn(
        val loginType: LoginProvider = LoginProvider.None,
        val token: String = ""
    )

    /**
     * Stores the provider's numeric value synchronously.
     */
    fun saveLoginType(type: LoginProvider) {
        repo.phoneShareprefs
            .preferences
            .edit()
            .putInt("com.torlanix.login.loginType", type.value)
            .commit()
    }

    /**
     * Returns the token only while the stored provider matches the sign-in type; otherwise an
     * empty string.
     */
    /** Keeps the Facebook login's [token] as the page's social sign-in (the register page sends it). */
    fun setFacebookLoginData(token: String) {
        socialSignIn = SocialSignIn(LoginProvider.Facebook, token)
    }

    fun getSocialLoginToken(): String {
        return when (socialSignIn.loginType) {
            LoginProvider.Facebook -> {
                if (repo.phoneShareprefs.isFacebookLogin()) socialSignIn.token else ""
            }

            LoginProvider.Line -> {
                if (repo.phoneShareprefs.isLineLogin()) socialSignIn.token else ""
            }

            else -> {
                ""
            }
        }
    }

    /**
     * True exactly when the stored login is Facebook.
     */
    fun isPhoneVerified(): Boolean = repo.phoneShareprefs.isFacebookLogin()

    fun showProgress() {
        showLoginProgress.value = true
    }

    /**
     * Loads the shop's password rule (the set-password page) through fetchPasswordRegexSettingCoroutine: its
     * length bounds into [regexNumbers], its description lines into [countryCodes], [isSocialLoginEnabled]
     * (the page's progress) set while it loads. A failure is reported when [report] is set.
     */
    fun fetchPasswordRegexSetting(report: Boolean, shopId: Int) {
        viewModelScope.launch { fetchPasswordRegexSettingCoroutine(report, this@LoginViewModel, shopId) }
    }
}
