package app.navigation

import android.content.Context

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

    /** Makes sure a consent decision is stored; the app asks for none of its own, so it starts granted. */
    @JvmStatic
    fun check(context: Context) {
        val prefs = prefs(context)
        if (!prefs.contains(KEY_GRANTED)) prefs.edit().putBoolean(KEY_GRANTED, true).apply()
    }
}
