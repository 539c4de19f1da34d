package app.settings

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

/** The sold-out display settings' preferences file. */
class SoldOutTypePrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.soldouttype.config", Context.MODE_PRIVATE)
    }

    /** How sold-out products are shown (the shop's soldOutType). */
    var soldOutTypeMode by PrefDelegate(prefs, "com.torlanix.soldouttype.mode", 0)
}
