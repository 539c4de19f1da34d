package callbacks

import app.callbacks2.ActionListener

/*
 * One of the login screen's shared callbacks: LoginMainActivity puts its controller here when it
 * is created (before its fragments are restored) and clears it when it is destroyed, so the login
 * pages reach the screen without holding it.
 */

/** The login screen's progress mask (shown while a login call runs). */
class LoginProgressHolder {
    var callback: ActionListener? = null

    companion object {
        @JvmField
        var instance: LoginProgressHolder? = null

        @JvmStatic
        fun getInstance(): LoginProgressHolder = instance ?: LoginProgressHolder().also { instance = it }
    }
}
