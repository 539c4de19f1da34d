package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The sold-out display settings' preferences file. */
class SoldOutTypePrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.soldouttype.config", Context.MODE_PRIVATE)
    }
}
