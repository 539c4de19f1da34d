package cookie

import android.content.Context
import android.webkit.CookieManager
import app.navigation.ConsentChecker

/** Sets up the web pages' cookie store for the app's web pages (the pay page resets it and sets the ad-tracking source). */
object WebCookieHelper {
    /** Which cookies a fresh web session starts with: [Empty] = none of the member's. */
    enum class CookieMode {
        Empty,
    }

    /** Lets the web pages keep cookies; [CookieMode.Empty] adds none. */
    @JvmStatic
    fun setupCookies(context: Context?, mode: CookieMode) {
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        when (mode) {
            CookieMode.Empty -> Unit
        }
        manager.flush()
    }

    /** Sets [name]=[value] for [domain] (the shop's cookie domain). */
    @JvmStatic
    fun setCookie(context: Context?, name: String, value: String?, domain: String) {
        ConsentChecker.setCookie("https://" + domain.trimStart('.'), name, value.orEmpty(), domain)
        CookieManager.getInstance().flush()
    }
}
