package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The custom UI pages saved by CustomUIRepository (home header/footer, sidebar header and
 * frequently used), in CustomUiConfig's preferences and read back with its Gson, which restores
 * each section's own class.
 */
class CustomUIConfigPrefs(context: Context) {
    private val config = CustomUiConfig(context)

    val preferences: SharedPreferences
        get() = config.prefs

    val sharedPreferences: SharedPreferences
        get() = config.prefs

    val gson: Gson
        get() = config.gson
}
