/*
 * Keeps a boolean flag and two strings through PrefDelegate over one SharedPreferencesWrapper.
 * setAlienModeEnabled is its only public member and writes the flag.
 */
package app.settings2

import android.content.Context
import app.cookie.SharedPreferencesWrapper
import app.repo.PrefDelegate

class AlienModeSettings(context: Context) {

    /**
     * Each delegate below reads prefsLazy.value during construction, so the wrapper is created as
     * soon as the class is.
     */
    private val prefsLazy: Lazy<SharedPreferencesWrapper> =
        lazy { SharedPreferencesWrapper(context) }

    private var isAlienModeEnable: Boolean by PrefDelegate(
        prefsLazy.value,
        "com.torlanix.app.alien.toggle",
        false
    )

    private val alienLanguage: String by PrefDelegate(
        prefsLazy.value,
        "com.torlanix.app.alien.lang",
        "kok"
    )

    private val alienRegion: String by PrefDelegate(
        prefsLazy.value,
        "com.torlanix.app.alien.region",
        "IN"
    )

    fun setAlienModeEnabled(enabled: Boolean) {
        isAlienModeEnable = enabled
    }
}
