/*
 * Keeps the last scheduled time as a Long in a private preferences file, with 0L passed as the
 * fallback value.
 */
package hibernation

import android.content.Context
import android.content.SharedPreferences
import app.repo.PrefDelegate

class HibernationStore(private val context: Context) {

    /**
     * The run block builds the delegate once for each store instance.
     */
    var lastScheduledTime: Long by run<PrefDelegate<Long>> {
        val sharedPreferences: SharedPreferences by lazy {
            context.getSharedPreferences("com.torlanix.hibernation.key", Context.MODE_PRIVATE)
        }
        PrefDelegate(
            sharedPreferences,
            "com.torlanix.hibernation.last.scheduled.key",
            0L
        )
    }
}
