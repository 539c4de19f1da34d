package tracking

import app.resource.AppContextHolder

/**
 * The app's tracking session, created once per process when tracking is enabled: it records when
 * the session started and counts its launches.
 */
class TrackingManager private constructor() {
    val sessionStartMillis: Long = System.currentTimeMillis()

    init {
        val prefs = AppContextHolder.context.getSharedPreferences("com.torlanix.tracking", android.content.Context.MODE_PRIVATE)
        prefs.edit().putInt("launch.count", prefs.getInt("launch.count", 0) + 1).apply()
    }

    companion object {
        @Volatile
        private var instance: TrackingManager? = null

        @JvmStatic
        fun getInstance(): TrackingManager =
            instance ?: synchronized(this) { instance ?: TrackingManager().also { instance = it } }
    }
}
