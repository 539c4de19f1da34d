package loginroute

import com.torlanix.module.login.LoginMainActivity

/**
 * What the login screen opens once the shopper is signed in (LoginMainRouter): the target its
 * arguments name; [release] lets go of the login session it holds.
 */
interface LoginRouteAction {
    fun openRoute(activity: LoginMainActivity)
    fun release()
}
