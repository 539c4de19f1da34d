package auth

import android.content.Context
import app.cookie.CookieStore

/** The signed-in session's tokens: the "auth" cookie and the user auth token, as the cookie store keeps them. */
class AuthStore private constructor(private val cookies: CookieStore) {

    /** The auth cookie; null when nobody has signed in. */
    val auth: String? get() = cookies.authCookie

    /** The user auth token (uauth) from push registration; null when not set. */
    val userAuth: String? get() = cookies.uAuthCookie

    companion object {
        @JvmStatic
        fun get(context: Context): AuthStore = AuthStore(CookieStore.getInstance(context))
    }
}
