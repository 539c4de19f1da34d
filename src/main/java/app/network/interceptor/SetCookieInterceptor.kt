/*
 * Watches responses for an auth cookie and, when one is set, stores its value in CookieStore's
 * preferences and refreshes the session through ConsentChecker.
 */
package app.network.interceptor

import android.content.Context
import app.cookie.CookieStore
import app.navigation.ConsentChecker
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpCookie

class SetCookieInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val cookieListInResponse = response.headers("Set-Cookie")
        if (cookieListInResponse.isNotEmpty()) {
            // Only the first Set-Cookie header containing auth is parsed, and only a cookie named
            // exactly auth within it is stored.
            val authCookieStr = cookieListInResponse.firstOrNull { it.contains("auth") }
            authCookieStr?.also { cookieStr ->
                HttpCookie.parse(cookieStr).find { it.name == "auth" }?.also {
                    // commit writes synchronously, so the stored value is in place before
                    // refreshSession runs.
                    CookieStore.getInstance(context).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", it.value).commit()
                    ConsentChecker.refreshSession(context)
                }
            }
        }
        return response
    }
}
