package callbacks

import app.login.afterlogin.VipMemberView

/*
 * One of the login screen's shared callbacks: LoginMainActivity puts its controller here when it
 * is created (before its fragments are restored) and clears it when it is destroyed, so the login
 * pages reach the screen without holding it.
 */

/**
 * The login host for third-party logins, and the third-party login under way: [isLoginInProgress]
 * while the shop's login page is open in the browser, [accessToken] once it has called back.
 */
class ThirdPartyLoginHolder {
    var callback: VipMemberView? = null
    var isLoginInProgress: Boolean = false
    var accessToken: String? = null

    companion object {
        @JvmField
        var instance: ThirdPartyLoginHolder? = null

        @JvmStatic
        fun getInstance(): ThirdPartyLoginHolder = instance ?: ThirdPartyLoginHolder().also { instance = it }
    }
}
