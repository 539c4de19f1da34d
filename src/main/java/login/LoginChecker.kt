package login

import android.content.Context
import app.cookie.CookieStore

/** Whether a member is signed in on [context]'s app: the login's auth cookie is stored (as FeatureFlags.isLoggedIn). */
class LoginChecker(private val context: Context) {
    fun isLogin(): Boolean = !CookieStore.getInstance(context).authCookie.isNullOrEmpty()
}
