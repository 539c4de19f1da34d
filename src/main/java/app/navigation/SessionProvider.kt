package app.navigation

import android.content.Context
import app.cookie.CookieStore

/**
 * The member's web session as the network layer sees it. KeepAliveInterceptor asks it to end the
 * session when an answer carries the logout code the remote config names for that call.
 */
object SessionProvider {

    private val sessionInfo = SessionInfo()

    @JvmStatic
    fun getSessionInfo(): SessionInfo = sessionInfo

    class SessionInfo {
        private val logoutHandler = LogoutHandler()

        fun getLogoutHandler(): LogoutHandler = logoutHandler
    }

    class LogoutHandler {
        /** Drops the Cookie header built for the ended session. */
        fun reset() {
            ConsentChecker.cachedCookie = ""
        }

        /** Signs the member out: the stored auth cookie goes, later calls carry only the device's. */
        fun logout(context: Context) {
            CookieStore.getInstance(context).mCookiePreferences.edit().remove("com.torlanix.cookie.auth").commit()
            ConsentChecker.refreshSession(context)
        }
    }
}
