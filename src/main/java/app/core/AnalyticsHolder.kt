package app.core

import android.app.Activity
import app.login.api.MemberBindingService
import app.navigator.AppNavigator

/**
 * The login session as the wallet's result router reaches it (LoginResultRouter: a duplicated login
 * signs the member out and opens the login page): the member module's session among the modules NyApp
 * loaded into [module.AnalyticsHolder].
 */
object AnalyticsHolder {

    @JvmStatic
    fun instance(): AnalyticsHolder = this

    val loginSession: LoginSession
        get() = LoginSession(
            module.AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().first().getLoginManager2()
        )

    class LoginSession(private val session: app.session.LoginSessionApi) {
        /** Drops the member's stored login. */
        fun logout() = session.clearLoginSession()

        /** Opens the login page from [activity]. */
        fun login(activity: Activity) = AppNavigator.openLogin(null, "", null).navigate(activity)
    }
}
