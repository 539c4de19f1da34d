package app.cookie

import android.content.Context
import app.repo.PrefDelegate
import com.torlanix.MainActivity

class CalleNixPrefs(context: MainActivity) {

    companion object {
        private var instance: CalleNixPrefs? = null

        @JvmStatic
        fun getInstance(context: MainActivity): CalleNixPrefs =
            instance ?: synchronized(this) {
                // The instance keeps the first activity passed in for the life of the process;
                // later calls ignore their argument.
                instance ?: CalleNixPrefs(context).also { instance = it }
            }
    }

    private val prefs = lazy {
        context.getSharedPreferences("com.torlanix.popup.ad", Context.MODE_PRIVATE)
    }

    var updateTimestamp: String by PrefDelegate(prefs.value,
        "com.torlanix.shareprefs.popup.ad.update.timestamp", "")

    /**
     * Defaults to one display per day when nothing has been stored.
     */
    var displayFrequencyPerDay: Int by PrefDelegate(prefs.value,
        "com.torlanix.shareprefs.popup.ad.popup.display.frequency.per.day", 1)

    /** When the popup ad was last shown (ms since the epoch); 0 until it is first shown. */
    private var lastShowTime: Long by PrefDelegate(prefs.value,
        "com.torlanix.shareprefs.popup.ad.last.show.time", 0L)

    /** Keeps the time the popup ad was shown (CalleNixObserver), for the once-a-day count. */
    fun saveLastShow(time: Long) {
        lastShowTime = time
    }

    /** The time the popup ad was last shown, or null when it never was. */
    fun getSharedPrefsCalleNixLastShowTimeTime(): Long? = lastShowTime.takeIf { it > 0L }
}
