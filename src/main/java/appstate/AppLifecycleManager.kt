package appstate

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tracks whether the app is in the foreground (through the process lifecycle) and since when, once
 * the welcome page has [start]ed it.
 */
class AppLifecycleManager private constructor(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("com.torlanix.applifecycle", Context.MODE_PRIVATE)

    var isStarted: Boolean = false
        private set

    var isInForeground: Boolean = false
        private set

    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            isInForeground = true
            prefs.edit().putLong(KEY_LAST_FOREGROUND, System.currentTimeMillis()).apply()
        }

        override fun onStop(owner: LifecycleOwner) {
            isInForeground = false
            prefs.edit().putLong(KEY_LAST_BACKGROUND, System.currentTimeMillis()).apply()
        }
    }

    /** Counts the launch and marks tracking as running; later calls in the same process do nothing. */
    fun start() {
        if (isStarted) return
        isStarted = true
        prefs.edit().putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1).apply()
    }

    companion object {
        private const val KEY_LAUNCHES = "com.torlanix.applifecycle.launches"
        private const val KEY_LAST_FOREGROUND = "com.torlanix.applifecycle.foreground"
        private const val KEY_LAST_BACKGROUND = "com.torlanix.applifecycle.background"

        @Volatile
        private var instance: AppLifecycleManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppLifecycleManager =
            instance ?: synchronized(this) { instance ?: AppLifecycleManager(context).also { instance = it } }
    }
}
