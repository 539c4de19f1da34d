/*
 * Tells whether the cookies stored for a URL include an auth cookie whose value equals authToken.
 * It returns false when no token is set or no cookie string comes back. Each semicolon-separated
 * part must match key=value in full, so the lazy key group ends at the first '='.
 */
package web.session

import android.webkit.CookieManager
import java.util.regex.Pattern

class AuthCookieChecker {
    var authToken: String? = null
    private val cookieManager: CookieManager?

    fun hasAuthCookie(url: String): Boolean {
        val authToken = this.authToken ?: return false
        cookieManager?.getCookie(url)?.let { cookie ->
            for (cookieField in cookie.split(";")) {
                val pattern = Pattern.compile("(?<key>.*?)=(?<value>.*?)")
                val matcher = pattern.matcher(cookieField)

                val isMatch = matcher.matches()
                // Segments without a key=value form have no groups to read
                if (!isMatch) continue
                // Spaces are removed and both comparisons ignore case; for example, "a=1; Auth =
                // X=y" yields key "Auth" and value "X=y", which matches a token of "x=y".
                val key = matcher.group("key")?.replace(" ", "")
                val value = matcher.group("value")?.replace(" ", "")

                if (isMatch
                    && key.equals("auth", ignoreCase = true)
                    && value.equals(authToken, ignoreCase = true)
                ) {
                    return true
                }
            }
        }
        return false
    }

    init {
        cookieManager = CookieManager.getInstance()
    }
}
