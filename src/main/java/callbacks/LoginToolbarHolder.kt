package callbacks

import app.callbacks2.EventRecorder

/*
 * One of the login screen's shared callbacks: LoginMainActivity puts its controller here when it
 * is created (before its fragments are restored) and clears it when it is destroyed, so the login
 * pages reach the screen without holding it.
 */

/** The login screen's toolbar (navigation icon and logo). */
class LoginToolbarHolder {
    var callback: EventRecorder? = null

    companion object {
        @JvmField
        var instance: LoginToolbarHolder? = null

        @JvmStatic
        fun getInstance(): LoginToolbarHolder = instance ?: LoginToolbarHolder().also { instance = it }
    }
}
