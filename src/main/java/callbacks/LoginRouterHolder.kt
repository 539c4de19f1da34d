package callbacks

import loginroute.LoginRouteAction

/*
 * One of the login screen's shared callbacks: LoginMainActivity puts its controller here when it
 * is created (before its fragments are restored) and clears it when it is destroyed, so the login
 * pages reach the screen without holding it.
 */

/** Where the login screen goes once the shopper is signed in (LoginMainRouter). */
class LoginRouterHolder {
    var callback: LoginRouteAction? = null

    companion object {
        @JvmField
        var instance: LoginRouterHolder? = null

        @JvmStatic
        fun getInstance(): LoginRouterHolder = instance ?: LoginRouterHolder().also { instance = it }
    }
}
