package app.navigation

import android.content.Context
import app.cookie.CookieStore

/**
 * The device's standing with the app: whether it was registered for push ([update] after the
 * first registration), whether the app was opened before, and the stored consent decision.
 */
object ConsentChecker {
    private const val PREFS = "com.torlanix.consent"
    private const val KEY_REGISTERED = "com.torlanix.consent.registered"
    private const val KEY_OPENED = "com.torlanix.consent.opened"
    private const val KEY_GRANTED = "com.torlanix.consent.granted"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Called once the push registration went through. */
    @JvmStatic
    fun update(context: Context) {
        prefs(context).edit().putBoolean(KEY_REGISTERED, true).apply()
        // The registration stored the device's uauth cookie: later calls carry it.
        refreshSession(context)
    }

    /**
     * The Cookie header the API calls carry (CookieInterceptor builds it on first use); empty when
     * no session cookie is stored, so the request goes out without one.
     */
    @Volatile
    @JvmStatic
    var cachedCookie: String = ""

    /** "auth=..; uauth=.." from the stored session cookies (the member's sign-in and the device's). */
    @JvmStatic
    fun buildCookie(context: Context): String {
        val store = CookieStore.getInstance(context)
        return listOf("auth" to store.authCookie, "uauth" to store.uAuthCookie)
            .filter { !it.second.isNullOrEmpty() }
            .joinToString("; ") { "${it.first}=${it.second}" }
    }

    /** Rebuilds [cachedCookie] after a session cookie changed (a sign-in answer set a new auth). */
    @JvmStatic
    fun refreshSession(context: Context) {
        cachedCookie = buildCookie(context)
    }

    @JvmStatic
    fun isRegistered(context: Context): Boolean = prefs(context).getBoolean(KEY_REGISTERED, false)

    /** False on the app's first open (which it records), true on every later one. */
    @JvmStatic
    fun hasConsented(context: Context): Boolean {
        val prefs = prefs(context)
        if (prefs.getBoolean(KEY_OPENED, false)) return true
        prefs.edit().putBoolean(KEY_OPENED, true).apply()
        return false
    }

    /** Appended to a cookie's name, sets it empty and already expired, so the cookie is dropped. */
    @JvmStatic
    fun expiredCookieSuffix(): String = "=; Expires=Thu, 01 Jan 1970 00:00:00 GMT"

    /** Sets the cookie [name]=[value] (for [domain] when given) on [url] in the web pages' cookie store. */
    @JvmStatic
    fun setCookie(url: String, name: String, value: String, domain: String?) {
        val cookie = if (domain.isNullOrEmpty()) "$name=$value" else "$name=$value; domain=$domain"
        android.webkit.CookieManager.getInstance().setCookie(url, cookie)
    }

    /** Whether a consent decision is stored as granted ([check]); none is until then, nor after [resetConsent]. */
    @JvmStatic
    fun isGranted(context: Context): Boolean = prefs(context).getBoolean(KEY_GRANTED, false)

    /** Forgets the stored consent decision (sign-out); [check] stores it again. */
    @JvmStatic
    fun resetConsent(context: Context) {
        prefs(context).edit().remove(KEY_GRANTED).apply()
    }

    /** Makes sure a consent decision is stored; the app asks for none of its own, so it starts granted. */
    @JvmStatic
    fun check(context: Context) {
        val prefs = prefs(context)
        if (!prefs.contains(KEY_GRANTED)) prefs.edit().putBoolean(KEY_GRANTED, true).apply()
    }

    /** The consent step a web view takes as it is set up (WebViewUtils): [Empty] when no decision may be stored yet, [None] for no step. */
    enum class LoadingState { None, Empty }

    /** A web view's consent step: for [LoadingState.Empty] a decision is stored first ([check]); [LoadingState.None] asks for nothing. */
    @JvmStatic
    fun applyState(context: Context, state: LoadingState) {
        if (state == LoadingState.Empty) check(context)
    }
}
