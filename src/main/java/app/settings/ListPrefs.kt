/*
 * Opens the private preferences file on the first read of prefs, so building a ListPrefs touches
 * no storage.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

/** The list settings' preferences file. */
class ListPrefs(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.list.config", Context.MODE_PRIVATE)
    }
}
