package app.session

import android.content.Context

/**
 * The member's login session as the member module hands it out (MemberBindingService.getLoginManager2):
 * what kind of login is stored, the stored phone, the last login version, and clearing it all on logout.
 */
interface LoginSessionApi {
    fun onLoginStart()
    fun onUserLoggedIn()
    fun hasAuthCookie(): Boolean
    fun clearLoginSession()
    fun getCellPhone(): String
    fun getCountryCode(): String
    fun saveLastLoginVersion()
    fun getLastLoginVersion(): String
    fun isFacebookLogin(): Boolean
    fun isLineLogin(): Boolean
    fun isTorlanixLogin(): Boolean
    fun isThirdPartyLogin(): Boolean
    fun navigateToMainPage(context: Context)
}
