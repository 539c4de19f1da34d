package callbacks

/*
 * One of the login screen's shared callbacks: LoginMainActivity puts its controller here when it
 * is created (before its fragments are restored) and clears it when it is destroyed, so the login
 * pages reach the screen without holding it.
 */

/** What the login screen runs when the independent (web) login hands control back to it. */
class LoginActivityHolder {
    var callback: (() -> Unit)? = null

    companion object {
        @JvmField
        var instance: LoginActivityHolder? = null

        @JvmStatic
        fun getInstance(): LoginActivityHolder = instance ?: LoginActivityHolder().also { instance = it }
    }
}
