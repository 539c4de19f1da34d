/*
 * Keeps three values in a private preferences file behind one shared instance: a version name, an
 * update time and a non-Google-Play flag, handled by PrefDelegate with defaults of empty, 0 and
 * false.
 */
package app.cookie

import android.content.Context
import app.repo.PrefDelegate

class NonGooglePlayPrefs(context: Context) {

    companion object {

        private var instance: NonGooglePlayPrefs? = null

        /**
         * The second null check inside the lock stops two first callers from each building an
         * instance.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: NonGooglePlayPrefs(context).also { instance = it }
        }
    }

    private val prefs = lazy {
        context.getSharedPreferences("com.torlanix.app.non.google.play", Context.MODE_PRIVATE)
    }

    var appVersionName: String by PrefDelegate(prefs.value, "com.torlanix.nongoogleplay.versionname", "")
    var updateTime: Long by PrefDelegate(prefs.value, "com.torlanix.nongoogleplay.updatetime", 0L)
    var isNonGooglePlay: Boolean by PrefDelegate(prefs.value, "com.torlanix.nongoogleplay", false)
}
